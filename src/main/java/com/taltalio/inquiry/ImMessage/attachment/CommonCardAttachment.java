/*
 * Holds a general-purpose card whose content and ext are untyped, alongside a title, card type,
 * text and link, with type code 303002. packData writes the two objects as given. parseData turns
 * ext into a string and keeps content as a JSON object when it can be read as one.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class CommonCardAttachment extends CustomAttachment {
    private String title;
    private String cardType;
    private String text;
    private Object content;
    private Object ext;
    private String url;

    public CommonCardAttachment() {
        super(303002);
    }

    public String getCardType() {
        return cardType;
    }

    public Object getContent() {
        return content;
    }

    public Object getExt() {
        return ext;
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
        data.put("ext", ext);
        data.put("cardType", cardType);
        data.put("text", text);
        data.put("content", content);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        cardType = data.getString("cardType");
        text = data.getString("text");
        url = data.getString("url");
        // ext is read back as text, so an object set through setExt comes back from a round trip
        // as its JSON string rather than a JSONObject.
        ext = data.getString("ext");
        // content 可能是 JSON 对象，也可能是普通字符串
        try {
            // If reading content as an object throws, as it does for plain text, the catch keeps
            // the raw string, so callers of getContent must check which type they got.
            content = data.getJSONObject("content");
        } catch (Exception e) {
            content = data.getString("content");
        }
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setExt(Object ext) {
        this.ext = ext;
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
