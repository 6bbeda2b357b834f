/*
 * Holds the fields of a health check-in notification attachment and maps them to and from a flat
 * fastjson JSONObject. packData writes the inherited orderNo with the six own fields, and
 * parseData reads back the same seven keys, so a packed object parses into the same values. All
 * values, including pushTime, are kept as strings with no parsing or validation.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 健康打卡通知
 */

public class HealthMissionsAttachment extends CustomAttachment {
    private String title;
    private String url;
    private String content;
    private String articleTitle;
    private String signTeam;
    private String pushTime;

    public HealthMissionsAttachment() {
        // Passes the fixed type code for this attachment to the superclass.
        super(302018);
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getContent() {
        return content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSignTeam() {
        return signTeam;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("orderNo", orderNo);
        result.put("content", content);
        result.put("url", url);
        result.put("articleTitle", articleTitle);
        result.put("signTeam", signTeam);
        result.put("pushTime", pushTime);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        title = jsonObject.getString("title");
        // orderNo is the inherited field; an absent key sets it to null rather than keeping a
        // value set earlier.
        orderNo = jsonObject.getString("orderNo");
        url = jsonObject.getString("url");
        content = jsonObject.getString("content");
        articleTitle = jsonObject.getString("articleTitle");
        signTeam = jsonObject.getString("signTeam");
        pushTime = jsonObject.getString("pushTime");
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSignTeam(String signTeam) {
        this.signTeam = signTeam;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
