package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 结束问诊
 */
public class EndInquiryAttachment extends CustomAttachment {
    private String title;
    private String text;

    public EndInquiryAttachment() {
        super(301003);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
    }
}
