/*
 * Carries the data for a hospital admission card sent as a chat message: a title, card type, link
 * and free text, plus the patient's name, age, sex and admission diagnosis. packData flattens
 * every field, plus the inherited orderNo, into one JSON object. parseData reads either that flat
 * shape or one where the patient fields sit inside a nested content object. The constructor fixes
 * the type code at 303002.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

import java.util.Map;

public class AdmittedHospitalAttachment extends CustomAttachment {

    private String title;
    private String patientName;
    private String patientAge;
    private String patientSex;
    private String admissionDiag;
    private String cardType;
    private String content;
    private String url;

    public AdmittedHospitalAttachment() {
        super(303002);
    }

    public String getAdmissionDiag() {
        return admissionDiag;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    /**
     * Maps the stored sex code to display text: "2" gives 女, and every other value, null included,
     * gives 男; for example "1" shows 男.
     */
    public String getPersonSexTxt() {
        return "2".equals(patientSex) ? "女" : "男";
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
        data.put("cardType", cardType);
        // orderNo is not declared in this class, so it is the base class's field; it is written
        // here and read back in parseData so it survives a round trip.
        data.put("orderNo", orderNo);
        data.put("content", content);
        data.put("url", url);
        data.put("admissionDiag", admissionDiag);
        data.put("patientName", patientName);
        data.put("patientAge", patientAge);
        data.put("patientSex", patientSex);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        orderNo = data.getString("orderNo");
        cardType = data.getString("cardType");
        url = data.getString("url");
        // Incoming "content" is either a nested JSON object with the patient fields, or, as written
        // by packData, a plain string (or absent) with the patient fields at the top level.
        Object rawContent = data.get("content");
        JSONObject object = rawContent instanceof Map ? data.getJSONObject("content") : data;
        // When content is a nested object this branch is skipped and the content field keeps its
        // earlier value, null on a new instance, so getContent then returns no text.
        if (object == data) {
            content = data.getString("content");
        }
        admissionDiag = object.getString("admissionDiag");
        patientName = object.getString("patientName");
        patientAge = object.getString("patientAge");
        patientSex = object.getString("patientSex");
    }

    public void setAdmissionDiag(String admissionDiag) {
        this.admissionDiag = admissionDiag;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
