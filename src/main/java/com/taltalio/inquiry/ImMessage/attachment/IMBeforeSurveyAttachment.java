/*
 * Holds a pre-inquiry survey attachment read from a fastjson JSONObject; parseData fills title,
 * url, content and quesType from top-level keys, while packData returns null rather than an
 * object.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 问诊单问诊前调查问卷
 */

public class IMBeforeSurveyAttachment extends CustomAttachment {
    private String title;
    private String url;
    private String quesType;
    private String content;

    public IMBeforeSurveyAttachment() {
        // Passes the same type code as IMBeforeSurveyResultAttachment's constructor.
        super(302012);
    }

    public String getContent() {
        return content;
    }

    public String getQuesType() {
        return quesType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected JSONObject packData() {
        return null;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Absent keys yield null fields; nothing is read from nested objects.
        title = jsonObject.getString("title");
        url = jsonObject.getString("url");
        content = jsonObject.getString("content");
        quesType = jsonObject.getString("quesType");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
