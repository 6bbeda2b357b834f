package com.taltalio.healthxicheng.mvp.model.entity;

import com.taltalio.inquiry.bean.PayChannel;

import java.io.Serializable;
import java.util.List;

/**
 * 处方支付信息（金额单位：元）
 */
public class PrescriptionPayEntity implements Serializable {
    private String orderId;
    private String orderNo;
    private String totalFee;
    private String drugFee;
    private String packageFee;
    private String treatFee;
    private String selfPayAmount;
    private String memberType;
    private List<PayChannel> payType;
    private String returnUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getDrugFee() {
        return drugFee;
    }

    public String getPackageFee() {
        return packageFee;
    }

    public String getTreatFee() {
        return treatFee;
    }

    public String getSelfPayAmount() {
        return selfPayAmount;
    }

    public String getMemberType() {
        return memberType;
    }

    public List<PayChannel> getPayType() {
        return payType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
