package com.icbc.paysdk.model;

/**
 * Stand-in for the ICBC pay SDK's result: tranCode "1" is paid.
 */
public class PayResp {
    private String tranCode;
    private String tranMsg;

    public PayResp(String tranCode, String tranMsg) {
        this.tranCode = tranCode;
        this.tranMsg = tranMsg;
    }

    public String getTranCode() { return tranCode; }
    public String getTranMsg() { return tranMsg; }
}
