/*
 * Carries a report notice made of an order number, a url path and a message text. With only String
 * fields and Serializable, it can be serialized as a whole.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class ReportContext implements Serializable {

    /**
     * orderNo : 3d6e17055c2d4b34b2f3dfd552000192
     * url : biz/reportOrder/details/29ba04de131f4efcaea68abc7886eb5b
     * text : 您的报告单已生成，请及时查看。
     */

    private String orderNo;
    private String url;
    private String text;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }
}
