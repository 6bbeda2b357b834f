/*
 * Callback interface through which a payment outcome is delivered as a RespBean.
 */
package com.taltalio.paysdk.result;

public interface PayResuleListener {
    void payResp(RespBean respBean);
}
