package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 电子健康卡
 */
public class EhcInfo implements Serializable {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}
