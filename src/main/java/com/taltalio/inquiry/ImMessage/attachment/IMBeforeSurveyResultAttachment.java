/*
 * Holds a survey-result attachment parsed from a fastjson JSONObject; parseData reads title, url
 * and content from top-level keys, and packData returns null.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 问诊问卷总问诊结果
 */

public class IMBeforeSurveyResultAttachment extends CustomAttachment {
    private String title;
    private String url;
    private String content;

    public IMBeforeSurveyResultAttachment() {
        // Same type code as IMBeforeSurveyAttachment.
        super(302012);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        // A null or empty title, including one missing from the parsed JSON, is replaced by a
        // fixed default label; only the getter applies it, and the field itself stays empty.
        if (TextUtils.isEmpty(title)) {
            return "诊前问卷结果";
        } else {
            return title;
        }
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
        title = jsonObject.getString("title");
        url = jsonObject.getString("url");
        content = jsonObject.getString("content");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
