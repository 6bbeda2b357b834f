/*
 * Groups the outcome of an order query: the charge, the channels offered for it and its line
 * items. No parsing happens here, so values arrive only through the setters.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单查询结果返回参数
 */
public class OrderResult implements Serializable {

    private List<OrderChannel> channels;
    private OrderCharge charge;
    private List<OrderChargeDetail> chargeDetails;

    public OrderResult() {

    }

    public List<OrderChannel> getChannels() {
        return channels;
    }

    public OrderCharge getCharge() {
        return charge;
    }

    public List<OrderChargeDetail> getChargeDetails() {
        return chargeDetails;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getChannels. The same holds for the detail list.
     */
    public void setChannels(List<OrderChannel> channels) {
        this.channels = channels;
    }

    public void setCharge(OrderCharge charge) {
        this.charge = charge;
    }

    public void setChargeDetails(List<OrderChargeDetail> chargeDetails) {
        this.chargeDetails = chargeDetails;
    }
}
