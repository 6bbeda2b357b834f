/*
 * Describes one payment channel offered for an order, with account, app, platform, display text,
 * share, sort position and charge total, plus a selection flag. Every server value is held as a
 * string, so values such as percent, sortNo or chargeTotal are not parsed or range-checked here. A
 * caller that sorts or sums them must convert them first. There is no parse method, so instances
 * are filled only through the setters.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * 订单结果参数
 */
public class OrderChannel implements Serializable {

    private String accountNo;
    private String channelId;
    private String version;
    private String channelName;
    private String channelImg;
    private String channelNote;
    private String platform;
    private String percent;
    private String appId;
    private String sortNo;
    private String serialId;
    private String chargeTotal;

    /**
     * Selection state for the channel. It starts false, is separate from the server fields and
     * changes only through setCheck.
     */
    private boolean isCheck = false;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public String getPercent() {
        return percent;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The accessors are named isCheck and setCheck, so JavaBeans-style tools see a boolean
     * property called check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
