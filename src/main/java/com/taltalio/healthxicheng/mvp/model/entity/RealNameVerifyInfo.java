package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 实名信息：cardType 1 本人卡、2 家人卡
 */
public class RealNameVerifyInfo implements Serializable {
    public RealNameVerifyInfo(String name, String idNo, int cardType, int verifyType) {
        this.name = name;
        this.idNo = idNo;
        this.cardType = cardType;
        this.verifyType = verifyType;
    }

    private String name;
    private String idNo;
    private int cardType;
    private int verifyType;

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getCardType() {
        return cardType;
    }

    public int getVerifyType() {
        return verifyType;
    }
}
