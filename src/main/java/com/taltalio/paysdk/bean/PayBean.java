/*
 * Holds the reply to creating a channel order: the channel, the charge and merchant order numbers,
 * a direct URL, QR code, URL, HTML, optional and version strings, and a PayCredential with
 * per-channel payment data. Two parseFromJson overloads fill it from JSON text or from a
 * JSONObject using the same key mapping. Each overload creates a fresh PayCredential from the
 * nested credential object. PayBeanPro builds one of these from the result member of its reply,
 * and clear lets an instance be refilled.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建渠道订单
 * <p>
 * 创建渠道订单
 * <p>
 * ① channel交易渠道 ② directUrl 直接跳转的url ③ credential聚宝云渠道订单号 ④ chargeNo聚宝云渠道订单号 ⑤
 * outChargeNo商户订单号
 */
public class PayBean implements Serializable {
    /*** 交易渠道 */
    private String channel;
    /*** 直接跳转的url */
    private String directUrl;
    /*** 聚宝云渠道订单号 */
    private PayCredential credential;
    /***  聚宝云渠道订单号 */
    private String chargeNo;
    /*** 商户订单号*/
    private String outChargeNo;

    private String qrcode;
    private String url;
    private String html;
    private String optional;
    private String version;

    public PayBean() {
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Nulls the parsed strings and the credential. version is not reset here and keeps its
        // last value.
        channel = null;
        directUrl = null;
        credential = null;
        chargeNo = null;
        outChargeNo = null;
        qrcode = null;
        url = null;
        html = null;
        optional = null;
    }

    public String getChannel() {
        return channel;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public PayCredential getCredential() {
        return credential;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getHtml() {
        return html;
    }

    public String getOptional() {
        return optional;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void parseFromJson(String json) {

        // Malformed JSON text is caught and printed, which leaves jsonObject null so that no field
        // changes.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            channel = jsonObject.optString("channel");
            directUrl = jsonObject.optString("directUrl");
            chargeNo = jsonObject.optString("chargeNo");
            outChargeNo = jsonObject.optString("outChargeNo");
            // optString turns an absent key into an empty string. Parsing {"chargeNo":"C9"} leaves
            // qrcode, url and html as "" rather than null.
            qrcode = jsonObject.optString("qrcode");
            url = jsonObject.optString("url");
            html = jsonObject.optString("html");
            optional = jsonObject.optString("optional");
            version = jsonObject.optString("version");
            // A new PayCredential is made even when credential is missing. Its parse then receives
            // null, and all five entries stay null.
            credential = new PayCredential();
            credential.parseFromJson(jsonObject.optJSONObject("credential"));
        }
    }

    /**
     * Uses the same mapping as the String overload without the text step. A null argument leaves
     * every field untouched.
     */
    public void parseFromJson(JSONObject jsonObject) {

        if (jsonObject != null) {
            channel = jsonObject.optString("channel");
            directUrl = jsonObject.optString("directUrl");
            chargeNo = jsonObject.optString("chargeNo");
            outChargeNo = jsonObject.optString("outChargeNo");
            qrcode = jsonObject.optString("qrcode");
            url = jsonObject.optString("url");
            html = jsonObject.optString("html");
            optional = jsonObject.optString("optional");
            version = jsonObject.optString("version");
            // This replaces any earlier credential object rather than merging into it.
            credential = new PayCredential();
            credential.parseFromJson(jsonObject.optJSONObject("credential"));
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setCredential(PayCredential credential) {
        this.credential = credential;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Lists every field except version. The credential prints through PayCredential.toString.
        return "PayBean{" +
                "channel='" + channel + '\'' +
                ", directUrl='" + directUrl + '\'' +
                ", credential=" + credential +
                ", chargeNo='" + chargeNo + '\'' +
                ", outChargeNo='" + outChargeNo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", url='" + url + '\'' +
                ", html='" + html + '\'' +
                ", optional='" + optional + '\'' +
                '}';
    }
}
