package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 医生取消问诊
 */
public class DoctorCancleAttachment extends CustomAttachment {
    private String title;
    private String reason;

    public DoctorCancleAttachment() {
        super(302002);
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("reason", reason);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        reason = data.getString("reason");
    }
}
