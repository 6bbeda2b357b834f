/*
 * Holds trace and order numbers, a trace time, a payBean string and an Extra with two strings, all
 * stored as received. Nothing here parses payBean or the Extra values. getExtra returns null until
 * setExtra runs, so callers must check it before reading its fields.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class CountYbResult implements Serializable {

    private Extra extra;
    private String outChargeNo;
    private String outTradeNo;
    /**
     * A plain String rather than a nested object, so any structure inside it has to be parsed by
     * whoever reads it.
     */
    private String payBean;
    private String traceNo;
    private String traceTime;

    public Extra getExtra() {
        return extra;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayBean() {
        return payBean;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayBean(String payBean) {
        this.payBean = payBean;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    /**
     * Implements Serializable like its owner, which the outer object needs to serialize when extra
     * is non-null.
     */
    public static class Extra implements Serializable {
        private String ybzhye;
        private String ybzhzf;

        public String getYbzhye() {
            return ybzhye;
        }

        public String getYbzhzf() {
            return ybzhzf;
        }

        public void setYbzhye(String ybzhye) {
            this.ybzhye = ybzhye;
        }

        public void setYbzhzf(String ybzhzf) {
            this.ybzhzf = ybzhzf;
        }
    }
}
