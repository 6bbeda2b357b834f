package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 候诊超时
 */
public class WaitTimeoutAttachment extends CustomAttachment {
    private String title;
    private String text;

    public WaitTimeoutAttachment() {
        super(301005);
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
