/*
 * A tip card (type code 303001) with title, content, text and showType strings; packData and
 * parseData map each field to the same-named JSON key, so the fields round-trip unchanged.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class TipAttachment extends CustomAttachment {
    private String text;
    private String title;//标题
    private String content;//内容
    /**
     * Stored and passed through as-is; nothing in this class interprets its value.
     */
    private String showType;

    public TipAttachment() {
        super(303001);
    }

    public String getContent() {
        return content;
    }

    public String getShowType() {
        return showType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("text", text);
        data.put("showType", showType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys read as null through getString, so a partial payload leaves the missing
        // fields null instead of throwing.
        title = data.getString("title");
        content = data.getString("content");
        text = data.getString("text");
        showType = data.getString("showType");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
