/*
 * Base for custom message attachments: it holds the type code and order number. CustomAttachParser
 * fills a subclass through fromJson, and toJson serializes it through the payload that the
 * subclass's packData supplies.
 */
package com.taltalio.inquiry.ImMessage;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息基类
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;
    protected String orderNo;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void fromJson(JSONObject data) {
        // This guard keeps parseData from ever receiving null, so subclasses need no null check of
        // their own.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }


    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
