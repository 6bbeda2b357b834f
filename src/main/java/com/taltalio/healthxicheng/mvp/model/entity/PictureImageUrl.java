package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片上传结果：每张图片的临时文件 id
 */
public class PictureImageUrl implements Serializable {
    private List<ImageUrl> lstElements;

    public List<ImageUrl> getLstElements() {
        return lstElements;
    }

    /**
     * 上传后的临时文件
     */
    public static class ImageUrl implements Serializable {
        private String tmpfileid;
        private String url;

        public String getTmpfileid() {
            return tmpfileid;
        }

        public String getUrl() {
            return url;
        }
    }
}
