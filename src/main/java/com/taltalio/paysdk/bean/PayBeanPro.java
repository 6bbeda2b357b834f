/*
 * Wraps a create-order reply as a status string plus a PayBean parsed from the nested result
 * object. parseFromJson accepts the reply either as JSON text or as a JSONObject.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeanPro implements Serializable {

    private PayBean result;

    private String status;


    public PayBeanPro() {
    }

    /**
     * Drops the references only. A PayBean still held elsewhere is not cleared.
     */
    public void clear() {
        result = null;
        status = null;
    }

    public PayBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null or other types are skipped, and malformed text is caught, so in both cases status and
     * result keep their earlier values.
     */
    public void parseFromJson(Object object) {

        JSONObject jsonObject = null;
        try {
            if (object instanceof String) {
                jsonObject = new JSONObject((String) object);
            }else if(object instanceof JSONObject){
                jsonObject=(JSONObject)object;
            }
            if (jsonObject!=null){
                status = jsonObject.optString("status");
                result = new PayBean();
                // optJSONObject returns a JSONObject, so this call picks PayBean's JSONObject
                // overload. A missing result gives null and an empty PayBean.
                result.parseFromJson(jsonObject.optJSONObject("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void setResult(PayBean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PayBeanPro{" +
                "result=" + result +
                ", status='" + status + '\'' +
                '}';
    }
}
