/*
 * Parses an order query reply into a status string and one OrderCharge. parse accepts the reply
 * either as JSON text or as an already built JSONObject. It reads status and then hands the nested
 * result object to OrderCharge.parse.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单查询返回参数
 */
public class OrderQuery implements Serializable {
    private OrderCharge result;
    private String status;


    public OrderQuery() {

    }

    public OrderCharge getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void parse(Object object) {

        // A null argument, or any type other than String or JSONObject, is ignored, so status and
        // result keep their earlier values.
        if (object != null) {
            JSONObject jsonObject = null;
            try {
                if (object instanceof String) {

                    jsonObject = new JSONObject((String) object);
                } else if (object instanceof JSONObject) {
                    jsonObject = (JSONObject) object;
                }
                if (jsonObject != null) {
                    status = jsonObject.optString("status");
                    // A new OrderCharge replaces the earlier one even when result is absent. In
                    // that case optJSONObject yields null and every field of the new charge stays
                    // null.
                    result = new OrderCharge();
                    result.parse(jsonObject.optJSONObject("result"));
                }
            } catch (Exception e) {
                // Malformed text is only printed, which leaves the previous status and result in
                // place.
                e.printStackTrace();
            }
        }
    }

    public void setResult(OrderCharge result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Order{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }

}
