/*
 * Envelope for an order query reply: a status string next to an OrderResult that groups the
 * charge, its channels and its line items. It is filled only through setters.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * 订单查询查询返回参数
 *
 */
public class Order implements Serializable {
    private OrderResult result;
    private String status;

    public Order() {
    }

    public OrderResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(OrderResult result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
