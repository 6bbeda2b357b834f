/*
 * Holds the fields of one custom chat-message attachment and converts them to and from a fastjson
 * JSONObject through the inherited packData and parseData hooks. packData writes every field,
 * including the inherited orderNo, flat at the top level. parseData accepts that flat shape, and
 * also a shape where content is a nested object carrying the start time, end time and doctor
 * names. The getters and setters only read and write the private fields.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 基本信息 图文记录
 */
public class ConsultationRecordAttachment extends CustomAttachment {
    private String title;
    private String cardType;
    private String content;
    private String url;
    private String codEndTime;
    private String codStartTime;
    private String doctorNames;

    public ConsultationRecordAttachment() {
        // Fixes the attachment type code handed to the superclass; DoctorPHRPermissionAttachment's
        // constructor passes the same code.
        super(303002);
    }

    public String getCardType() {
        return cardType;
    }

    public String getCodEndTime() {
        return codEndTime;
    }

    public String getCodStartTime() {
        return codStartTime;
    }

    public String getContent() {
        return content;
    }

    public String getDoctorNames() {
        return doctorNames;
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
        result.put("cardType", cardType);
        result.put("orderNo", orderNo);
        result.put("content", content);
        result.put("url", url);
        result.put("codStartTime", codStartTime);
        result.put("codEndTime", codEndTime);
        result.put("doctorNames", doctorNames);

        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        title = jsonObject.getString("title");
        orderNo = jsonObject.getString("orderNo");
        cardType = jsonObject.getString("cardType");
        url = jsonObject.getString("url");
        Object contentValue = jsonObject.get("content");
        JSONObject contentJson;
        // When content arrives as a nested object, the content field is not assigned here, and
        // codStartTime, codEndTime and doctorNames are read from inside that object; any of them
        // absent there comes back null.
        if (contentValue instanceof JSONObject) {
            contentJson = (JSONObject) contentValue;
        } else {
            // Packed by packData: content is plain text, other fields at top level.
            content = jsonObject.getString("content");
            contentJson = jsonObject;
        }
        // In the flat case contentJson is the outer object, so all three values are read from the
        // same level as title and url.
        codStartTime = contentJson.getString("codStartTime");
        codEndTime = contentJson.getString("codEndTime");
        doctorNames = contentJson.getString("doctorNames");
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCodEndTime(String codEndTime) {
        this.codEndTime = codEndTime;
    }

    public void setCodStartTime(String codStartTime) {
        this.codStartTime = codStartTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorNames(String doctorNames) {
        this.doctorNames = doctorNames;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
