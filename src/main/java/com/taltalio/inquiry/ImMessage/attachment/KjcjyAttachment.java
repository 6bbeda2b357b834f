/*
 * Holds the fields of an examination and test chat attachment and converts them to and from a
 * fastjson JSONObject. packData writes all ten own fields plus the inherited orderNo flat at the
 * top level. parseData reads the same keys from the top level, except inspectionRecordIds, which
 * it takes from a nested ext object when one is present. Values are kept as strings; age and sex
 * are not parsed.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 检查检验
 */

public class KjcjyAttachment extends CustomAttachment {
    private String title;
    private String userId;
    private String doctorId;
    /**
     * uId and userId are separate keys and fields; the code here keeps both without relating them.
     */
    private String uId;
    private String content;
    private String url;
    private String patientName;
    private String age;
    private String sex;
    private String inspectionRecordIds;

    public KjcjyAttachment() {
        super(302015);
    }

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getInspectionRecordIds() {
        return inspectionRecordIds;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The getter and setter names follow the field name uId as written, with a lowercase u after
     * get and set.
     */
    public String getuId() {
        return uId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("userId", userId);
        result.put("doctorId", doctorId);
        result.put("uId", uId);
        result.put("orderNo", orderNo);
        result.put("content", content);
        result.put("url", url);
        result.put("patientName", patientName);
        result.put("age", age);
        result.put("sex", sex);
        result.put("inspectionRecordIds", inspectionRecordIds);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        title = jsonObject.getString("title");
        userId = jsonObject.getString("userId");
        doctorId = jsonObject.getString("doctorId");
        uId = jsonObject.getString("uId");
        // orderNo is the inherited field, set to null when the key is absent.
        orderNo = jsonObject.getString("orderNo");
        content = jsonObject.getString("content");
        url = jsonObject.getString("url");
        patientName = jsonObject.getString("patientName");
        age = jsonObject.getString("age");
        sex = jsonObject.getString("sex");
        // inspectionRecordIds is the only field read from the nested ext object, or from the top
        // level when ext is absent. userId, doctorId and every other field come from the top
        // level.
        JSONObject ext = jsonObject.getJSONObject("ext");
        // Example: {"inspectionRecordIds":"a","ext":{}} gives null, since ext exists but lacks the
        // key; the top-level "a" is used only when ext is absent.
        inspectionRecordIds = ext != null ? ext.getString("inspectionRecordIds") : jsonObject.getString("inspectionRecordIds");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setInspectionRecordIds(String inspectionRecordIds) {
        this.inspectionRecordIds = inspectionRecordIds;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
