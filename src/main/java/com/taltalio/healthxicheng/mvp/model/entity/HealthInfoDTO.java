package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 健康资讯：callType 为打开方式（1 原生详情，2 网页）
 */
public class HealthInfoDTO implements Serializable {
    private long id;
    private String callType;
    private String content;
    private String createTime;
    private String imgUrl;
    private String title;
    private String url;
    private String type;

    public long getId() {
        return id;
    }

    public String getCallType() {
        return callType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
