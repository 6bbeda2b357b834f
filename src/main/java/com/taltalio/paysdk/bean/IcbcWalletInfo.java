package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * 工行钱包信息（onepay.query.other 渠道 IcbcData 的返回）：code 为 "100" 时有效，
 * aac067 为预留手机号，aae054 为钱包卡号
 */
public class IcbcWalletInfo implements Serializable {
    private String code;
    private String aac067;
    private String aae054;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAac067() {
        return aac067;
    }

    public void setAac067(String aac067) {
        this.aac067 = aac067;
    }

    public String getAae054() {
        return aae054;
    }

    public void setAae054(String aae054) {
        this.aae054 = aae054;
    }
}
