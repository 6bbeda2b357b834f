/*
 * Holds a status reply as plain strings plus a nested Extra object carrying one resNote string.
 * Access goes through getters and setters with no checks or conversion. Neither this class nor
 * Extra implements Serializable.
 */
package com.taltalio.inquiry.bean;

public class OrderStatue {

    /**
     * amount is text, so it must be parsed before any arithmetic.
     */
    private String amount;
    private String cardNo;
    private String cardType;
    /**
     * Null until setExtra runs; check it before calling getExtra().getResNote().
     */
    private Extra extra;
    private String idNo;
    private String origTraceNo;
    private String origTraceTime;
    private String outTradeNo;
    /**
     * result and resultDesc are separate strings; nothing here tests result's value or derives
     * resultDesc from it.
     */
    private String result;
    private String resultDesc;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getOrigTraceNo() {
        return origTraceNo;
    }

    public void setOrigTraceNo(String origTraceNo) {
        this.origTraceNo = origTraceNo;
    }

    public String getOrigTraceTime() {
        return origTraceTime;
    }

    public void setOrigTraceTime(String origTraceTime) {
        this.origTraceTime = origTraceTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public static class Extra {

        /**
         * Null until setResNote runs; stored and returned unchanged.
         */
        private String resNote;

        public String getResNote() {
            return resNote;
        }

        public void setResNote(String resNote) {
            this.resNote = resNote;
        }
    }
}
