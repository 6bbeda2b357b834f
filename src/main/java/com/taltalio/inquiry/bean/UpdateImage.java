package com.taltalio.inquiry.bean;

/**
 * 图片上传后的地址
 */
public class UpdateImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
