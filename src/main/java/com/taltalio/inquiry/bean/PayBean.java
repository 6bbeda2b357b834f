/*
 * Holds the fields of one payment charge result: channel, redirect and display fields, charge
 * numbers and a nested PayCredential. It is Serializable, but serialization succeeds only while
 * the Object values inside the credential are themselves serializable. Fields are set one at a
 * time through setters, and no method here parses or validates them.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class PayBean implements Serializable {

    /**
     * channel : ALI_APP
     * directUrl :
     * chargeNo : c781ab01653a402da956eb4305a31b90
     * outChargeNo : c781ab01653a402da956eb4305a31b90
     * qrcode :
     * url :
     * html :
     * optional : "closeSecond":"125570"
     */

    private String channel;
    private String directUrl;
    /**
     * credential is the only nested object: serializing a PayBean also serializes this
     * PayCredential, and a null credential is written as null.
     */
    private PayCredential credential;
    private String chargeNo;
    private String outChargeNo;
    private String qrcode;
    private String url;
    private String html;
    /**
     * optional is a single string; the sample above shows key-value text inside it, but nothing
     * here splits or parses it.
     */
    private String optional;
    private String version;

    public String getChannel() {
        return channel;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public PayCredential getCredential() {
        return credential;
    }

    public String getChargeNo() {
        return chargeNo;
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

    public String getHtml() {
        return html;
    }

    public String getOptional() {
        return optional;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setCredential(PayCredential credential) {
        this.credential = credential;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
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

    public void setHtml(String html) {
        this.html = html;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Joins the listed fields into one debug line. credential is rendered through
     * PayCredential.toString, and any null field prints as the word null.
     */
    @Override
    public String toString() {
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
