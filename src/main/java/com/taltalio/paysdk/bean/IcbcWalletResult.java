/*
 * Carries the result of a wallet charge: the channel, the charge number, the merchant-side out
 * charge number, a status string and an HTML payload. No parsing or checks happen here, so each
 * value is set through its setter and read back unchanged.
 */
package com.taltalio.paysdk.bean;

public class IcbcWalletResult {
    private String channel;
    private String chargeNo;
    private String chargeStatus;

    /**
     * Kept as raw text. Nothing is escaped or validated on set or get.
     */
    private String html;
    private String outChargeNo;

    public String getChannel() {
        return channel;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getHtml() {
        return html;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }

}
