/*
 * Pairs an order id with a link URL, using plain getters and setters that do no checks.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

public class ChatEntity {

    /**
     * 订单iD
     */
    private String orderId;

    /**
     * 关键连接
     */
    private String linkUrl;


    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
