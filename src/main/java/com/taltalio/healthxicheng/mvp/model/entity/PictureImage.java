package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 待上传的图片，空路径表示“添加”占位
 */
public class PictureImage implements Serializable {
    public PictureImage(String imagePath) {
        this.imagePath = imagePath;
    }

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
