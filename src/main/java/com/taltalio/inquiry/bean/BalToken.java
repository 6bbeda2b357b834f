/*
 * Holds a payment breakdown as strings: an insurance-paid total, the pooled part of that total, a
 * self-paid total and a total payable, plus a flag string that isInsuFlag turns into a boolean.
 * Amounts are stored and returned exactly as set, with no parsing or arithmetic here.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

public class BalToken {
    /**
     * 医保支付总额
     */
    private String insuranceAmount;
    /**
     * 其中统筹支付总额
     */
    private String insurancePlanAmount;
    /**
     * 个人支付总额
     */
    private String selfAmount;
    /**
     * 应收费用总额
     */
    private String payableAmount;

    /**
     * 是否为医保
     */
    private String insuFlag;

    public String getInsuFlag() {
        return insuFlag;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getInsurancePlanAmount() {
        return insurancePlanAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getSelfAmount() {
        return selfAmount;
    }


    /**
     * True only when insuFlag is exactly "1". Null, empty or any other text, such as "0" or
     * "true", gives false, and TextUtils.equals handles null without throwing.
     */
    public boolean isInsuFlag() {
        return TextUtils.equals("1", insuFlag);
    }

    public void setInsuFlag(String insuFlag) {
        this.insuFlag = insuFlag;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setInsurancePlanAmount(String insurancePlanAmount) {
        this.insurancePlanAmount = insurancePlanAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setSelfAmount(String selfAmount) {
        this.selfAmount = selfAmount;
    }
}
