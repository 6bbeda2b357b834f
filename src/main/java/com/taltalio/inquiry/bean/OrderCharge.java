/*
 * Holds one charge record as flat strings with getters and setters, and renders it for logs
 * through toString. No setter checks or converts its value, so chargeAmt, refundedAmt, totalCnt,
 * percent and the time fields stay text exactly as stored. toString prints every field in
 * declaration order and masks only appSecret, while getAppSecret still returns the stored value.
 * The class implements Serializable with no explicit serialVersionUID. The JVM therefore derives
 * one from the class shape, and adding or removing a field changes it, which stops older
 * serialized forms from being read.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class OrderCharge implements Serializable{

    /**
     * Every field is a String and null until set; nothing gives a default.
     */
    private String chargeNo;
    private String merchChargeNo;
    private String chargeName;
    private String chargeAmt;
    private String chargeTime;
    private String chargeStat;
    private String merchCode;
    private String appId;
    private String channelId;
    /**
     * refundedAmt, refundingAmt and refundCount are stored separately. Nothing adds them or
     * compares them with chargeAmt.
     */
    private String refundedAmt;
    private String refundingAmt;
    private String refundCount;
    /**
     * transTime, transDate and transDateStr are three separate fields, and none is derived from
     * another.
     */
    private String transTime;
    private String transDate;
    private String channelNo;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String webUrl;
    private String externalNo;
    private String externalInfo;
    private String chargeSource;
    private String appName;
    private String channelName;
    private String totalCnt;
    private String transDateStr;
    private String percent;
    /**
     * toString masks this field; the getter and Java serialization carry the stored value
     * unchanged.
     */
    private String appSecret;
    private String optional;
    private String opChannels;

    /**
     * Getters return fields as stored, with no trimming or defaulting.
     */
    public String getChargeNo() {
        return chargeNo;
    }

    /**
     * Setters store any value, null included; the last call wins.
     */
    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getMerchChargeNo() {
        return merchChargeNo;
    }

    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getChargeStat() {
        return chargeStat;
    }

    public void setChargeStat(String chargeStat) {
        this.chargeStat = chargeStat;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRefundedAmt() {
        return refundedAmt;
    }

    public void setRefundedAmt(String refundedAmt) {
        this.refundedAmt = refundedAmt;
    }

    public String getRefundingAmt() {
        return refundingAmt;
    }

    public void setRefundingAmt(String refundingAmt) {
        this.refundingAmt = refundingAmt;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getExternalNo() {
        return externalNo;
    }

    public void setExternalNo(String externalNo) {
        this.externalNo = externalNo;
    }

    public String getExternalInfo() {
        return externalInfo;
    }

    public void setExternalInfo(String externalInfo) {
        this.externalInfo = externalInfo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getTransDateStr() {
        return transDateStr;
    }

    public void setTransDateStr(String transDateStr) {
        this.transDateStr = transDateStr;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Returns the stored value itself; the masking exists only in toString.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getOpChannels() {
        return opChannels;
    }

    public void setOpChannels(String opChannels) {
        this.opChannels = opChannels;
    }

    /**
     * Builds the log text by concatenating each field in quotes. A null field prints as 'null',
     * because string concatenation turns null into that text. For appSecret the ternary yields
     * null or "****", so a secret of "abc" prints as appSecret='****' and an unset one as
     * appSecret='null'; the stored value never appears. A field added to the class shows up here
     * only if a line is added for it too.
     */
    @Override
    public String toString() {
        return "OrderCharge{" +
                "chargeNo='" + chargeNo + '\'' +
                ", merchChargeNo='" + merchChargeNo + '\'' +
                ", chargeName='" + chargeName + '\'' +
                ", chargeAmt='" + chargeAmt + '\'' +
                ", chargeTime='" + chargeTime + '\'' +
                ", chargeStat='" + chargeStat + '\'' +
                ", merchCode='" + merchCode + '\'' +
                ", appId='" + appId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", refundedAmt='" + refundedAmt + '\'' +
                ", refundingAmt='" + refundingAmt + '\'' +
                ", refundCount='" + refundCount + '\'' +
                ", transTime='" + transTime + '\'' +
                ", transDate='" + transDate + '\'' +
                ", channelNo='" + channelNo + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", externalNo='" + externalNo + '\'' +
                ", externalInfo='" + externalInfo + '\'' +
                ", chargeSource='" + chargeSource + '\'' +
                ", appName='" + appName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", totalCnt='" + totalCnt + '\'' +
                ", transDateStr='" + transDateStr + '\'' +
                ", percent='" + percent + '\'' +
                ", appSecret='" + (appSecret == null ? null : "****") + '\'' +
                ", optional='" + optional + '\'' +
                ", opChannels='" + opChannels + '\'' +
                '}';
    }
}
