package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 图片上传失败
 */
public class AppUploadPicFailResponse implements Serializable {
    public AppUploadPicFailResponse(String message) {
        this.message = message;
    }

    private String message;

    public String getMessage() {
        return message;
    }
}
