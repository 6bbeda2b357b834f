/*
 * Holds one charge record as a flat set of strings: order numbers, amounts, status, refund totals,
 * transaction times, app and channel data, reserve slots and channel-selection options. parse
 * copies each of its thirty fields from a JSONObject key of the same name, so the bean mirrors one
 * flat JSON object with no nesting. OrderQuery creates an OrderCharge and feeds it the reply's
 * result object, and OrderResult holds one as its charge. toString masks the app secret so that
 * printing the bean does not reveal it.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单结果参数
 */
public class OrderCharge implements Serializable {

    /**
     * Read from the chargeNo key. OrderChargeDetail parses a key of the same name.
     */
    private String chargeNo;
    /**
     * 商户订单号
     */
    private String merchChargeNo;
    /**
     * 支付名称
     */
    private String chargeName;
    /**
     * 订单总金额
     */
    private String chargeAmt;
    /**
     * 支付时间
     */
    private String chargeTime;
    /**
     * 支付状态
     */
    private String chargeStat;
    /**
     * 商户号
     */
    private String merchCode;
    /**
     * 应用ID
     */
    private String appId;
    /**
     * 支付渠道
     */
    private String channelId;
    /**
     * 已退款金额
     */
    private String refundedAmt;
    /**
     * 退款中金额
     */
    private String refundingAmt;
    /**
     * 退款次数
     */
    private String refundCount;
    /**
     * 交易时间
     */
    private String transTime;
    /**
     * 交易日期
     */
    private String transDate;
    /**
     * 订单号
     */
    private String channelNo;
    /**
     * 预留(附加数据)
     */
    private String reserve1;
    /**
     * Read from its own key like reserve1 and reserve3, and passed through as text with no meaning
     * given in this class.
     */
    private String reserve2;
    private String reserve3;
    /**
     * Copied as given from the webUrl key. Nothing here checks that it is a well-formed URL.
     */
    private String webUrl;
    /**
     * 用户渠道标识
     */
    private String externalNo;
    /**
     * 用户渠道标识详情
     */
    private String externalInfo;
    /**
     * 订单来源
     */
    private String chargeSource;
    /**
     * 应用名
     */
    private String appName;

    /**
     * 渠道名字
     */
    private String channelName;
    /**
     * 总数
     */
    private String totalCnt;
    /**
     * 交易日期
     */
    private String transDateStr;
    /**
     * Read as text. For example, a JSON number 0.6 becomes the string "0.6", which must be
     * converted before it is used as a number.
     */
    private String percent;
    /**
     * appSecret
     */
    private String appSecret;
    /**
     * 放开渠道用户选择的位置
     */
    private String optional;
    /**
     * 放开渠道ID
     */
    private String opChannels;


    /**
     * Leaves every field null until parse or the setters assign it.
     */
    public OrderCharge() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the secret unmasked. Only toString hides it.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    /**
     * The amount comes back exactly as parsed, for example "100" for a JSON number 100, so any
     * arithmetic needs an explicit conversion.
     */
    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public String getChargeStat() {
        return chargeStat;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public String getExternalInfo() {
        return externalInfo;
    }

    public String getExternalNo() {
        return externalNo;
    }

    public String getMerchChargeNo() {
        return merchChargeNo;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public String getOpChannels() {
        return opChannels;
    }

    public String getOptional() {
        return optional;
    }

    public String getPercent() {
        return percent;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getRefundedAmt() {
        return refundedAmt;
    }

    public String getRefundingAmt() {
        return refundingAmt;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransDateStr() {
        return transDateStr;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 解析
     *
     * @param jsonObject
     */
    public void parse(JSONObject jsonObject) {

        // A null argument changes nothing. On a fresh instance, parsing the optJSONObject result
        // of a missing key therefore leaves every field null.
        if (jsonObject != null) {
            // optString gives an empty string for an absent key and the text form of numbers.
            // Parsing {"chargeNo":"A1","chargeAmt":100} yields chargeNo "A1", chargeAmt "100" and
            // "" for the other twenty-eight fields, so no field is null after a non-null parse.
            chargeNo = jsonObject.optString("chargeNo");
            merchChargeNo = jsonObject.optString("merchChargeNo");
            chargeName = jsonObject.optString("chargeName");
            chargeAmt = jsonObject.optString("chargeAmt");
            // Times and dates are copied as raw strings, with no parsing, format check or time
            // zone handling.
            chargeTime = jsonObject.optString("chargeTime");
            // The status stays free text. It is not compared against any known set of values here.
            chargeStat = jsonObject.optString("chargeStat");
            merchCode = jsonObject.optString("merchCode");
            appId = jsonObject.optString("appId");
            channelId = jsonObject.optString("channelId");
            refundedAmt = jsonObject.optString("refundedAmt");
            refundingAmt = jsonObject.optString("refundingAmt");
            refundCount = jsonObject.optString("refundCount");
            transTime = jsonObject.optString("transTime");
            transDate = jsonObject.optString("transDate");
            channelNo = jsonObject.optString("channelNo");
            // The three reserve keys are copied unchanged. This class gives their content no fixed
            // format.
            reserve1 = jsonObject.optString("reserve1");
            reserve2 = jsonObject.optString("reserve2");
            reserve3 = jsonObject.optString("reserve3");
            webUrl = jsonObject.optString("webUrl");
            externalNo = jsonObject.optString("externalNo");
            externalInfo = jsonObject.optString("externalInfo");
            chargeSource = jsonObject.optString("chargeSource");
            appName = jsonObject.optString("appName");
            channelName = jsonObject.optString("channelName");
            totalCnt = jsonObject.optString("totalCnt");
            transDateStr = jsonObject.optString("transDateStr");
            percent = jsonObject.optString("percent");
            // The secret is stored in clear like every other field. Masking applies only when the
            // bean is printed.
            appSecret = jsonObject.optString("appSecret");
            optional = jsonObject.optString("optional");
            opChannels = jsonObject.optString("opChannels");
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Stores the secret as given. Once it is non-null, toString shows only the mask.
     */
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    /**
     * Accepts any string. No status transition rules are enforced by this bean.
     */
    public void setChargeStat(String chargeStat) {
        this.chargeStat = chargeStat;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setExternalInfo(String externalInfo) {
        this.externalInfo = externalInfo;
    }

    public void setExternalNo(String externalNo) {
        this.externalNo = externalNo;
    }

    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public void setOpChannels(String opChannels) {
        this.opChannels = opChannels;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public void setRefundedAmt(String refundedAmt) {
        this.refundedAmt = refundedAmt;
    }

    public void setRefundingAmt(String refundingAmt) {
        this.refundingAmt = refundingAmt;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransDateStr(String transDateStr) {
        this.transDateStr = transDateStr;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Concatenates the fields in parse order, and a null field prints as "null". appSecret
        // prints "****" when set and "null" when not, so its text never appears in the output.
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
