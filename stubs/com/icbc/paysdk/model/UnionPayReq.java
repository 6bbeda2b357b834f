package com.icbc.paysdk.model;

/**
 * Stand-in for the ICBC pay SDK's request: the gateway fields the server signed for one payment.
 */
public class UnionPayReq {
    private String appId;
    private String msgId;
    private String format;
    private String charset;
    private String signType;
    private String sign;
    private String timestamp;
    private String bizContent;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getCharset() { return charset; }
    public void setCharset(String charset) { this.charset = charset; }
    public String getSignType() { return signType; }
    public void setSignType(String signType) { this.signType = signType; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getBizContent() { return bizContent; }
    public void setBizContent(String bizContent) { this.bizContent = bizContent; }
}
