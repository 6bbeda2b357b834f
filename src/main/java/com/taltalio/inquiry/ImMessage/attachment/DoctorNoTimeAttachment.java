package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 医生暂无时间，改约开始时间
 */
public class DoctorNoTimeAttachment extends CustomAttachment {
    private String title;
    private String reason;
    private String starDate;

    public DoctorNoTimeAttachment() {
        super(302010);
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public String getStarDate() {
        return starDate;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("reason", reason);
        data.put("starDate", starDate);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        reason = data.getString("reason");
        starDate = data.getString("starDate");
    }
}
