/*
 * Holds one bill's detail as flat string fields, plus one nested MisDetailExtra object and a list
 * of WaitPayDetail line items, all reached through plain getters and setters. No method validates,
 * converts or computes anything. Each setter stores the reference it is given and each getter
 * returns that same reference, so a value reads back exactly as written and is null until set. The
 * outer class and both nested classes implement Serializable, so a detail with its extra and its
 * items can go through Java serialization together, provided the list object used is serializable
 * too. Calls may come in any order.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医院账单详情、收费实体类
 */
public class MisDetail implements Serializable {

    /**
     * All fields except extra and waitPayDetailVOs are Strings, so any arithmetic or comparison
     * needs parsing by the caller. A value stored as "12.50" stays that text, and an absent value
     * reads as null, never as zero.
     */
    private String bcbxze;
    private String bcfyze;
    private String billSn;
    private String bjjjzf;
    private String cardNo;
    private String cfdxje;
    /**
     * crtDate and crtTime are two separate strings; nothing here joins, parses or orders them.
     */
    private String crtDate;
    private String crtTime;
    private String deptName;
    /**
     * This drugState and the drugState inside MisDetailExtra are independent fields. Setting one
     * leaves the other unchanged, so code reading either must know which one its source filled.
     */
    private String drugState;
    private String extState;
    private MisDetailExtra extra;
    private String fybfy0;
    private String gjzhzf;
    private String grzfe0;
    private String gwybz0;
    private String jjzfe0;
    private String jkzhye;
    private String jkzhzf;
    private String mzbzje;
    private String patientType;
    /**
     * receiptState, extState and settleChannel accept any string; no set of allowed values is
     * defined or checked here.
     */
    private String receiptState;
    private String settleChannel;
    private String sybxzf;
    private String totalFee;
    private String transTime;
    private String userName;
    /**
     * Each WaitPayDetail also has its own voucherNo. The two are separate fields, and nothing in
     * this class keeps them equal.
     */
    private String voucherNo;
    /**
     * Stays null, not empty, until setWaitPayDetailVOs runs, so a detail without items may hold
     * either null or an empty list depending on what was stored. Each element is Serializable, but
     * serializing this field also needs a serializable list implementation.
     */
    private List<WaitPayDetail> waitPayDetailVOs;
    private String ybzhye;
    private String ylzfje;
    private String zhzfe0;

    /**
     * Getters do no defaulting: an unset field returns null and an empty string returns empty.
     */
    public String getBcbxze() {
        return bcbxze;
    }

    public String getBcfyze() {
        return bcfyze;
    }

    public String getBillSn() {
        return billSn;
    }

    public String getBjjjzf() {
        return bjjjzf;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCfdxje() {
        return cfdxje;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDrugState() {
        return drugState;
    }

    public String getExtState() {
        return extState;
    }

    /**
     * Returns the stored MisDetailExtra itself, or null if none was set. Guard getExtra() before
     * calling its getters.
     */
    public MisDetailExtra getExtra() {
        return extra;
    }

    public String getFybfy0() {
        return fybfy0;
    }

    public String getGjzhzf() {
        return gjzhzf;
    }

    public String getGrzfe0() {
        return grzfe0;
    }

    public String getGwybz0() {
        return gwybz0;
    }

    public String getJjzfe0() {
        return jjzfe0;
    }

    public String getJkzhye() {
        return jkzhye;
    }

    public String getJkzhzf() {
        return jkzhzf;
    }

    public String getMzbzje() {
        return mzbzje;
    }

    public String getPatientType() {
        return patientType;
    }

    public String getReceiptState() {
        return receiptState;
    }

    public String getSettleChannel() {
        return settleChannel;
    }

    public String getSybxzf() {
        return sybxzf;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * Returns the stored list itself with no copy, so adding or removing through the result
     * changes this detail's items.
     */
    public List<WaitPayDetail> getWaitPayDetailVOs() {
        return waitPayDetailVOs;
    }

    public String getYbzhye() {
        return ybzhye;
    }

    public String getYlzfje() {
        return ylzfje;
    }

    public String getZhzfe0() {
        return zhzfe0;
    }

    /**
     * Setters accept any value, including null or empty text, without checks, and the last call
     * wins.
     */
    public void setBcbxze(String bcbxze) {
        this.bcbxze = bcbxze;
    }

    public void setBcfyze(String bcfyze) {
        this.bcfyze = bcfyze;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public void setBjjjzf(String bjjjzf) {
        this.bjjjzf = bjjjzf;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCfdxje(String cfdxje) {
        this.cfdxje = cfdxje;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDrugState(String drugState) {
        this.drugState = drugState;
    }

    public void setExtState(String extState) {
        this.extState = extState;
    }

    /**
     * Keeps the caller's object, so later changes to it show through this detail; passing null
     * clears the extra.
     */
    public void setExtra(MisDetailExtra extra) {
        this.extra = extra;
    }

    public void setFybfy0(String fybfy0) {
        this.fybfy0 = fybfy0;
    }

    public void setGjzhzf(String gjzhzf) {
        this.gjzhzf = gjzhzf;
    }

    public void setGrzfe0(String grzfe0) {
        this.grzfe0 = grzfe0;
    }

    public void setGwybz0(String gwybz0) {
        this.gwybz0 = gwybz0;
    }

    public void setJjzfe0(String jjzfe0) {
        this.jjzfe0 = jjzfe0;
    }

    public void setJkzhye(String jkzhye) {
        this.jkzhye = jkzhye;
    }

    public void setJkzhzf(String jkzhzf) {
        this.jkzhzf = jkzhzf;
    }

    public void setMzbzje(String mzbzje) {
        this.mzbzje = mzbzje;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public void setReceiptState(String receiptState) {
        this.receiptState = receiptState;
    }

    public void setSettleChannel(String settleChannel) {
        this.settleChannel = settleChannel;
    }

    public void setSybxzf(String sybxzf) {
        this.sybxzf = sybxzf;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    /**
     * Stores the caller's list reference without copying; later edits the caller makes to that
     * list appear here too.
     */
    public void setWaitPayDetailVOs(List<WaitPayDetail> waitPayDetailVOs) {
        this.waitPayDetailVOs = waitPayDetailVOs;
    }

    public void setYbzhye(String ybzhye) {
        this.ybzhye = ybzhye;
    }

    public void setYlzfje(String ylzfje) {
        this.ylzfje = ylzfje;
    }

    public void setZhzfe0(String zhzfe0) {
        this.zhzfe0 = zhzfe0;
    }

    /**
     * extra参数
     *
     */
    public static class MisDetailExtra implements Serializable {

        /**
         * Fields of the nested extra object, all plain strings with no parsing, each null until
         * its setter runs. Because this class is Serializable, the extra travels with the outer
         * detail when it is serialized.
         */
        private String callSn;
        private String drugQrCode;
        /**
         * Independent of the outer MisDetail.drugState; see the note there.
         */
        private String drugState;
        private String drugWindow;
        private String pickDrugNo;
        private String remark;

        /**
         * Like the outer getters, these return the stored value unchanged, null when unset.
         */
        public String getCallSn() {
            return callSn;
        }

        public String getDrugQrCode() {
            return drugQrCode;
        }

        public String getDrugState() {
            return drugState;
        }

        public String getDrugWindow() {
            return drugWindow;
        }

        public String getPickDrugNo() {
            return pickDrugNo;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * No checks: any string, null included, replaces the previous value.
         */
        public void setCallSn(String callSn) {
            this.callSn = callSn;
        }

        public void setDrugQrCode(String drugQrCode) {
            this.drugQrCode = drugQrCode;
        }

        public void setDrugState(String drugState) {
            this.drugState = drugState;
        }

        public void setDrugWindow(String drugWindow) {
            this.drugWindow = drugWindow;
        }

        public void setPickDrugNo(String pickDrugNo) {
            this.pickDrugNo = pickDrugNo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * waitPayDetailVOs参数
     *
     */
    public static class WaitPayDetail implements Serializable {

        /**
         * One line item of the outer waitPayDetailVOs list. fee, price and num are all strings,
         * and no relation among them is computed or checked here, so a mismatch in the source data
         * passes through unchanged.
         */
        private String dosageUnit;
        private String fee;
        private String frequency;
        private String isMedicalItem;
        private String itemCode;
        private String itemName;
        private String itemSpec;
        /**
         * dosageUnit, itemUnit and unit are three separate fields; nothing ties one to another.
         */
        private String itemUnit;
        private String num;
        private String pillDay;
        private String price;
        private String receiptItemNo;
        private String recipeDoctorName;
        private String recipeNo;
        private String unit;
        /**
         * Separate from the outer MisDetail.voucherNo; nothing copies one into the other.
         */
        private String voucherNo;
        private String ylts00;

        /**
         * Each getter returns its field as stored, null until set.
         */
        public String getDosageUnit() {
            return dosageUnit;
        }

        public String getFee() {
            return fee;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getIsMedicalItem() {
            return isMedicalItem;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemSpec() {
            return itemSpec;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        /**
         * num is text, so "2" and "2.0" stay different values unless the caller parses them.
         */
        public String getNum() {
            return num;
        }

        public String getPillDay() {
            return pillDay;
        }

        public String getPrice() {
            return price;
        }

        public String getReceiptItemNo() {
            return receiptItemNo;
        }

        public String getRecipeDoctorName() {
            return recipeDoctorName;
        }

        public String getRecipeNo() {
            return recipeNo;
        }

        public String getUnit() {
            return unit;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public String getYlts00() {
            return ylts00;
        }

        /**
         * Setters store the value without checks; the last call wins.
         */
        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setIsMedicalItem(String isMedicalItem) {
            this.isMedicalItem = isMedicalItem;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPillDay(String pillDay) {
            this.pillDay = pillDay;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReceiptItemNo(String receiptItemNo) {
            this.receiptItemNo = receiptItemNo;
        }

        public void setRecipeDoctorName(String recipeDoctorName) {
            this.recipeDoctorName = recipeDoctorName;
        }

        public void setRecipeNo(String recipeNo) {
            this.recipeNo = recipeNo;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        public void setYlts00(String ylts00) {
            this.ylts00 = ylts00;
        }
    }
}
