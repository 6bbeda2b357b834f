/*
 * Holds bills in two levels. The outer record carries a list of MisBill groups plus count strings,
 * and each MisBill carries a month string, a totalAmount string and its own list of MisItem
 * entries. Nothing here fills, sums or counts the data: totals and counts are stored as given.
 * Only MisItem implements Serializable; the outer record and MisBill do not, so they cannot go
 * through Java serialization.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医院账单实体类
 */
public class MisRecord {

    private List<MisBill> bills;
    /**
     * len, totalCount and totalCountPage are strings kept as received. None is derived from bills,
     * so bills.size() can differ from any of them.
     */
    private String len;
    private String totalCount;
    private String totalCountPage;

    /**
     * Returns the stored list itself, or null if never set; changes made through it change this
     * record.
     */
    public List<MisBill> getBills() {
        return bills;
    }

    public String getLen() {
        return len;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalCountPage() {
        return totalCountPage;
    }

    public void setBills(List<MisBill> bills) {
        this.bills = bills;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalCountPage(String totalCountPage) {
        this.totalCountPage = totalCountPage;
    }

    /**
     * 具体一项 当做月总计  里面包含当月所有项
     *
     */
    public static class MisBill {

        /**
         * Null until set, so an unset group and a group with an empty list look different to
         * callers.
         */
        private List<MisItem> list;
        private String month;
        /**
         * Not computed from list; a group whose items add up to a different figure is kept as is.
         */
        private String totalAmount;

        public List<MisItem> getList() {
            return list;
        }

        public String getMonth() {
            return month;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setList(List<MisItem> list) {
            this.list = list;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * 每一项
     */
    public static class MisItem implements Serializable{

        /**
         * Every field is a String. Sorting items by transTime or summing totalFee needs the caller
         * to parse them first.
         */
        private String billSn;
        private String deptName;
        private String hopVoucherId;
        private String hospitalName;
        private String totalFee;
        private String transTime;

        public String getBillSn() {
            return billSn;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getHopVoucherId() {
            return hopVoucherId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setBillSn(String billSn) {
            this.billSn = billSn;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setHopVoucherId(String hopVoucherId) {
            this.hopVoucherId = hopVoucherId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }
    }
}
