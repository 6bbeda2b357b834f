/*
 * Carries two int counters, consultSum and unreadSum, with bare getters and setters.
 */
package com.taltalio.inquiry.bean;

public class WaitUnReadEntity {
    /**
     * int fields start at 0. An absent count reads as zero, not null, and cannot be told apart
     * from a real zero.
     */
    private int consultSum;
    private int unreadSum;

    public int getConsultSum() {
        return this.consultSum;
    }

    public int getUnreadSum() {
        return this.unreadSum;
    }

    public void setConsultSum(int consultSum) {
        this.consultSum = consultSum;
    }

    public void setUnreadSum(int unreadSum) {
        this.unreadSum = unreadSum;
    }
}
