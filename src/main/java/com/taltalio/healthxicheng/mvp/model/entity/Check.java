/*
 * Serializable record of one charge order. It holds card fields, channel and trade descriptors,
 * money, operator, order, payment and status fields, plus the user and card ids. Status and type
 * values are kept as strings, cardId and userId as long, and money as a double; no method
 * converts, validates or relates them.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

/**
 * Serializable through BaseBean and declares no serialVersionUID, so adding or removing fields
 * changes the default id and copies serialized earlier can no longer be read back.
 */
public class Check extends BaseBean {
    /**
     * "cardId":12345,
     * "cardNo":"1234567890",
     * "cardType":"0",
     * "channel":"myms",
     * "channelName":"计量平台",
     * "chargeStatus":"0",
     * "chargeType":"1",
     * "money":0.01,
     * "operName":"user",
     * "orderName":"nnn",
     * "orderStatus":"2",
     * "payStatus":"",
     * "tradeChannel":"WECHATPAY",
     * "tradeType":"02",
     * "userId":1234
     */
    private long cardId;
    private String cardNo;
    private String cardType;
    private String channel;
    private String channelName;
    private String chargeNo;
    /**
     * chargeStatus, orderStatus and payStatus are string codes; the sample shows payStatus as
     * empty text, so checking only for null does not tell whether a status is set.
     */
    private String chargeStatus;
    private String chargeType;
    private String merchId;
    /**
     * Held as a double: 0.01 has no exact binary form, so adding ten such amounts need not give
     * exactly 0.1.
     */
    private double money;
    /**
     * openId, merchId, chargeNo and payNo do not appear in the sample above, and they stay null
     * unless set.
     */
    private String openId;
    private String operId;
    private String operName;
    private String orderName;
    private String orderNo;
    private String orderStatus;
    /**
     * orderTime is raw text; nothing here parses it or checks its format.
     */
    private String orderTime;
    private String payNo;
    private String payStatus;
    /**
     * tradeChannel is a separate text field from channel and channelName; no method links them.
     */
    private String tradeChannel;
    private String tradeType;
    private long userId;

    /**
     * cardId and userId are primitive long, so a missing value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public long getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getMerchId() {
        return merchId;
    }

    /**
     * Returns the stored double unchanged, with no rounding to two decimals.
     */
    public double getMoney() {
        return money;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOperId() {
        return operId;
    }

    public String getOperName() {
        return operName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getTradeChannel() {
        return tradeChannel;
    }

    public String getTradeType() {
        return tradeType;
    }

    public long getUserId() {
        return userId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    /**
     * Accepts any double, including negatives and NaN, without a range check.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setTradeChannel(String tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
