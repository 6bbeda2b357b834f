/*
 * Holds charge-result fields like a flat bean, but keeps the credential untyped so parseFromJson
 * can store an org.json JSONObject there. Values come in through setters or through the two
 * parseFromJson overloads. Because org.json's JSONObject does not implement Serializable,
 * writeObject and readObject carry the credential as text and mark this in the stream with a
 * trailing boolean.
 */
package com.taltalio.inquiry.bean;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean2 implements Serializable {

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
    private Object credential;
    private String chargeNo;
    private String outChargeNo;
    private String qrcode;
    private String url;
    private String html;
    private String optional;
    private String version;


    public PayBean2() {
    }

    /**
     * Sets the listed fields back to null so the same instance can be refilled by the setters or
     * by parseFromJson.
     */
    public void clear() {
        this.channel = null;
        this.directUrl = null;
        this.credential = null;
        this.chargeNo = null;
        this.outChargeNo = null;
        this.qrcode = null;
        this.url = null;
        this.html = null;
        this.optional = null;
    }

    public String getChannel() {
        return channel;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public Object getCredential() {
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

    public void setCredential(Object credential) {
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

    /**
     * If the text is not valid JSON, the stack trace is printed and every field keeps its old
     * value; the caller receives no error.
     */
    public void parseFromJson(String json) {
        JSONObject data = null;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data != null) {
            // optString returns an empty string for a missing key, so each parse overwrites all
            // nine string fields and puts "" in place of any earlier value whose key is absent.
            this.channel = data.optString("channel");
            this.directUrl = data.optString("directUrl");
            this.chargeNo = data.optString("chargeNo");
            this.outChargeNo = data.optString("outChargeNo");
            this.qrcode = data.optString("qrcode");
            this.url = data.optString("url");
            this.html = data.optString("html");
            this.optional = data.optString("optional");
            this.version = data.optString("version");

            // optJSONObject yields null when the key is missing or its value is not an object, so
            // after a parse the credential is either a JSONObject or null.
            this.credential = data.optJSONObject("credential");
        }
    }
    public void parseFromJson(JSONObject data) {
        if (data != null) {
            this.channel = data.optString("channel");
            this.directUrl = data.optString("directUrl");
            this.chargeNo = data.optString("chargeNo");
            this.outChargeNo = data.optString("outChargeNo");
            this.qrcode = data.optString("qrcode");
            this.url = data.optString("url");
            this.html = data.optString("html");
            this.optional = data.optString("optional");
            this.version = data.optString("version");

            this.credential = data.optJSONObject("credential");
        }
    }

    /**
     * Swaps a JSONObject credential for its JSON text only while default serialization runs, then
     * restores it in finally, so the live object never changes even if writing throws. The
     * trailing flag records whether the swap happened: a credential {"k":1} is written as the text
     * {"k":1} plus true, and a String credential is written as itself plus false.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Object saved = credential;
        boolean json = saved instanceof JSONObject;
        if (json) {
            credential = saved.toString();
        }
        try {
            out.defaultWriteObject();
        } finally {
            credential = saved;
        }
        out.writeBoolean(json);
    }

    /**
     * A stream that ends before the flag throws EOFException, which is treated as false, so the
     * credential stays as read. Only a true flag with a String value is parsed back into a
     * JSONObject, and text that fails to parse becomes an InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        boolean json;
        try {
            json = in.readBoolean();
        } catch (EOFException e) {
            json = false;
        }
        if (json && credential instanceof String) {
            try {
                credential = new JSONObject((String) credential);
            } catch (JSONException e) {
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }
}
