/*
 * Holds a medical advice summary card: a title, card type, text and link, plus the patient's name,
 * sex and age with diagnosis, inspection, drug and material name lists. packData writes all eleven
 * fields as flat top-level keys. parseData accepts that flat form or one with the patient and
 * name-list fields nested under content. It passes the same type code, 303002, as the other card
 * attachments that use it.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class AdviceDetailAttachment extends CustomAttachment {
    private String title;
    private String diagNames;
    private String inspectionNames;
    private String sex;
    private String patientName;
    private String drugNames;
    private String materialNames;
    private String age;
    private String text;
    private String cardType;
    private String url;

    public AdviceDetailAttachment() {
        super(303002);
    }

    public String getAge() {
        return age;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDiagNames() {
        return diagNames;
    }

    public String getDrugNames() {
        return drugNames;
    }

    public String getInspectionNames() {
        return inspectionNames;
    }

    public String getMaterialNames() {
        return materialNames;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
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
        data.put("diagNames", diagNames);
        data.put("inspectionNames", inspectionNames);
        data.put("sex", sex);
        data.put("patientName", patientName);
        data.put("drugNames", drugNames);
        data.put("materialNames", materialNames);
        data.put("age", age);
        data.put("cardType", cardType);
        data.put("text", text);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // title and cardType come from the top level in both payload shapes.
        cardType = data.getString("cardType");
        // A payload without a "content" object (such as the flat one packData writes) has these
        // fields at the top level.
        JSONObject object = data.getJSONObject("content");
        if (object == null) {
            object = data;
        }
        // Each name list is read with getString, so it arrives as one string exactly as the sender
        // wrote it; this class does no splitting.
        diagNames = object.getString("diagNames");
        inspectionNames = object.getString("inspectionNames");
        sex = object.getString("sex");
        patientName = object.getString("patientName");
        drugNames = object.getString("drugNames");
        materialNames = object.getString("materialNames");
        age = object.getString("age");
        // text and url are always taken from the top level, even when the other fields came from a
        // nested content object, so a payload that nests only these two leaves them null.
        text = data.getString("text");
        url = data.getString("url");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDiagNames(String diagNames) {
        this.diagNames = diagNames;
    }

    public void setDrugNames(String drugNames) {
        this.drugNames = drugNames;
    }

    public void setInspectionNames(String inspectionNames) {
        this.inspectionNames = inspectionNames;
    }

    public void setMaterialNames(String materialNames) {
        this.materialNames = materialNames;
    }

    /**
     * Stores into patientName, which packData writes under the patientName key; this class has no
     * setPatientName.
     */
    public void setName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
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
