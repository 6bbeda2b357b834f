/*
 * Callback interface that receives a payment outcome as a RespBean.
 */
package com.taltalio.inquiry.listener;

import com.taltalio.inquiry.bean.RespBean;

public interface PayResultListener {
    void payResult(RespBean respBean);

}
