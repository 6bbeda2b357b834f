package com.taltalio.inquiry.bean;

/**
 * 医生详情页的问诊方式卡片：图标、背景、标题、说明
 */
public class DoctorDetailInquiryTypeBean {
    private int image;
    private int bg;
    private String title;
    private String content;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
