/*
 * Holds a prescription review card with a prescription id, review result in examine, title,
 * content, text and a link, under type code 302004. packData and parseData mirror each other over
 * six flat keys.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class CheckPrescriptionAttachment extends CustomAttachment {

    private String prescriptionId;
    private String examine;
    private String title;
    private String content;
    private String text;
    /**
     * pushUrl is kept only in memory; it is not among the keys packed or parsed.
     */
    private String pushUrl;
    private String url;

    public CheckPrescriptionAttachment() {
        super(302004);
    }

    public String getContent() {
        return content;
    }

    public String getExamine() {
        return examine;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("prescriptionId", prescriptionId);
        data.put("examine", examine);
        data.put("content", content);
        data.put("text", text);
        data.put("url",url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        prescriptionId = data.getString("prescriptionId");
        // examine is read as a string whatever JSON type the sender used, so a numeric or boolean
        // result arrives as its text form.
        examine = data.getString("examine");
        content = data.getString("content");
        text = data.getString("text");
        url=data.getString("url");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
