package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 确认申请开方（通用卡片 cardType 2）
 */
public class ConfirmApplyPrescriptionAttachment extends CustomAttachment {
    private String title;
    private String cardType;
    private String url;
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String drugInfo;

    public ConfirmApplyPrescriptionAttachment() {
        super(303002);
    }

    public String getTitle() {
        return title;
    }

    public String getCardType() {
        return cardType;
    }

    public String getUrl() {
        return url;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getDrugInfo() {
        return drugInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        JSONObject content = new JSONObject();
        content.put("patientName", patientName);
        content.put("patientSex", patientSex);
        content.put("patientAge", patientAge);
        content.put("drugInfo", drugInfo);
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        JSONObject content = data.getJSONObject("content");
        if (content != null) {
            patientName = content.getString("patientName");
            patientSex = content.getString("patientSex");
            patientAge = content.getString("patientAge");
            drugInfo = content.getString("drugInfo");
        }
    }
}
