/*
 * Pairs a status string with one OrderCharge result and prints both through toString. Both classes
 * implement Serializable, so a whole query result can be serialized together.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class OrderQuery implements Serializable {

    private String status;
    private OrderCharge result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderCharge getResult() {
        return result;
    }

    public void setResult(OrderCharge result) {
        this.result = result;
    }

    /**
     * Output starts with "Order{", not the class name. The result part comes from
     * OrderCharge.toString, so its appSecret stays masked, and a null result prints as
     * result=null.
     */
    @Override
    public String toString() {
        return "Order{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
