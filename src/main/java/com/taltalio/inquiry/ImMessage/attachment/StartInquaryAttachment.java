/*
 * Holds a start-consultation card (type code 301001) with patient details, symptom text, image
 * paths and an extension string, and converts it to and from JSON. parseData reads flat string
 * fields and rebuilds imgurl as a new list from a JSON array. Only when ext is non-empty does it
 * read firstTimeConsult and labels from a nested object. packData writes neither firstTimeConsult
 * nor labels, so those two arrive only through parsing or their setters.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起会话卡片
 */
public class StartInquaryAttachment extends CustomAttachment {

    /**
     * Stays false unless the nested object supplies a non-null boolean.
     */
    private boolean firstTimeConsult;//是否进行图文复诊
    private String title;//标题
    private String patientName;//患者姓名
    private String sex;//患者性别
    private String age;//患者年龄
    private String symptomDesc;//主要症状
    private List<String> imgurl;//图片路径
    private String ext;//拓展信息
    /**
     * Null until parseData reaches the nested object; after that it is a list, empty when no
     * labels are present.
     */
    private List<String> labels;

    public StartInquaryAttachment() {
        super(301001);
    }

    public String getAge() {
        return age;
    }

    public String getExt() {
        return ext;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirstTimeConsult() {
        return firstTimeConsult;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("", sex);
        data.put("age", age);
        data.put("symptomDesc", symptomDesc);
        data.put("", imgurl);
        data.put("", ext);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        patientName = data.getString("patientName");
        sex = data.getString("");
        ext = data.getString("");
        age = data.getString("age");
        symptomDesc = data.getString("symptomDesc");
        JSONArray array = data.getJSONArray("");
        // imgurl is always replaced by a fresh list, empty when the array is absent or empty, so
        // it is non-null after any parse.
        imgurl = new ArrayList<>();
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                imgurl.add(array.getString(i));
            }
        }
        // The nested object is read only when ext is non-empty; otherwise firstTimeConsult and
        // labels keep whatever values they had before this call.
        if (!TextUtils.isEmpty(ext)) {
            if (data.getJSONObject("") != null) {
                JSONObject json = data.getJSONObject("");
                // getBoolean yields a Boolean that may be null; checking it before unboxing avoids
                // a NullPointerException and keeps the prior value.
                Boolean value = json.getBoolean("firstTimeConsult");
                if (value != null) {
                    firstTimeConsult = value;
                }
                labels = new ArrayList<>();
                JSONArray labelArray = json.getJSONArray("labels");
                if (labelArray != null && labelArray.size() > 0) {
                    for (int i = 0; i < labelArray.size(); i++) {
                        labels.add(labelArray.getString(i));
                    }
                }
            }
        }
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFirstTimeConsult(boolean firstTimeConsult) {
        this.firstTimeConsult = firstTimeConsult;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
