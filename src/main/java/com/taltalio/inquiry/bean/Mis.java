/*
 * Holds a nested listing as three levels of serializable beans. The top-level Mis has count and
 * total strings, a MisMainExtra, and a list of MisMainList entries, and each entry carries its own
 * list of MisDetailList rows. Every value is a private field reached only through a plain getter
 * and setter, with no parsing, validation or derived values, so amounts, counts and flags stay
 * Strings exactly as stored. Counts and totals are stored independently of the lists they
 * describe: setMainList leaves mainCount and mainTotal alone, and nothing sums fee or price across
 * rows.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's structure. Any field change makes instances serialized before it unreadable.
 */
public class Mis implements Serializable{

    /**
     * Typed as MisMainExtra here, while MisMainList.extra is a HashMap<String,String>. The two
     * share a name but hold unrelated data and need different handling.
     */
    private MisMainExtra extra;
    /**
     * Stored as a String and never derived from mainList, so it can disagree with mainList.size().
     * Code that needs the actual number of entries has to use the list.
     */
    private String mainCount;
    /**
     * Declared as List, which is not itself Serializable. Serializing a Mis works only when the
     * list object actually stored is a serializable implementation such as ArrayList whose
     * elements are MisMainList.
     */
    private List<MisMainList> mainList;
    private String mainTotal;

    public MisMainExtra getExtra() {
        return extra;
    }

    public String getMainCount() {
        return mainCount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this Mis.
     * It is null, not empty, until a list is stored.
     */
    public List<MisMainList> getMainList() {
        return mainList;
    }

    public String getMainTotal() {
        return mainTotal;
    }

    public void setExtra(MisMainExtra extra) {
        this.extra = extra;
    }

    public void setMainCount(String mainCount) {
        this.mainCount = mainCount;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show through getMainList.
     */
    public void setMainList(List<MisMainList> mainList) {
        this.mainList = mainList;
    }

    public void setMainTotal(String mainTotal) {
        this.mainTotal = mainTotal;
    }

    /**
     * Static nested holder for the single String totalAmt. Nothing here adds up MisMainList or
     * MisDetailList amounts to fill it, so it can differ from their sum.
     */
    public static class MisMainExtra implements Serializable{

        private String totalAmt;

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }
    }

    /**
     * One entry of mainList: identifying numbers, department and doctor names, name and sex,
     * amounts, its own detailList and a free-form extra map. Every getter and setter stores and
     * returns references unchanged.
     */
    public static class MisMainList implements Serializable{

        private String applyDepaId;
        private String applyDepaName;
        private String applyDoctorName;
        private String balance;
        private String bckbcs;
        private String bcsfcs;
        private String billNo;
        private String cardId;
        private String cardNo;
        private String cashPayKind;
        /**
         * Follows the same serialization rule as Mis.mainList: the runtime list object must be
         * serializable, and its elements are MisDetailList rows.
         */
        private List<MisDetailList> detailList;
        private String doctorIdNo;
        private String execDepaId;
        private String execDepaName;
        /**
         * Declared as the concrete HashMap rather than Map, so the field type itself is
         * Serializable. Keys and values are unchecked Strings, and get on a missing key returns
         * null.
         */
        private HashMap<String,String> extra;
        /**
         * Held as text, with no arithmetic here, so a caller comparing or totaling fees must parse
         * it and handle values that are not numbers.
         */
        private String fee;
        private String mzlb00;
        private String mzlsh0;
        private String name;
        private String patientType;
        private String rechargeAmount;
        private String recipeNo;
        private String recipeNum;
        private String recipeTime;
        /**
         * registerNo and voucherNo also appear on each MisDetailList row. The copies are
         * independent, so nothing keeps a row's values equal to its parent entry's.
         */
        private String registerNo;
        private String sex;
        private String sfsysf;
        private String sftsbz;
        private String sftsmz;
        private String sysTraceNo;
        private String uploadMmpay;
        private String voucherNo;

        public String getApplyDepaId() {
            return applyDepaId;
        }

        public String getApplyDepaName() {
            return applyDepaName;
        }

        public String getApplyDoctorName() {
            return applyDoctorName;
        }

        public String getBalance() {
            return balance;
        }

        public String getBckbcs() {
            return bckbcs;
        }

        public String getBcsfcs() {
            return bcsfcs;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCashPayKind() {
            return cashPayKind;
        }

        public List<MisDetailList> getDetailList() {
            return detailList;
        }

        public String getDoctorIdNo() {
          return doctorIdNo;
        }

        public String getExecDepaId() {
            return execDepaId;
        }

        public String getExecDepaName() {
            return execDepaName;
        }

        /**
         * Returns the live map, so puts through the returned object change this entry. It is null
         * until setExtra stores a map.
         */
        public HashMap<String,String> getExtra() {
            return extra;
        }

        public String getFee() {
            return fee;
        }

        public String getMzlb00() {
            return mzlb00;
        }

        public String getMzlsh0() {
            return mzlsh0;
        }

        public String getName() {
            return name;
        }

        public String getPatientType() {
            return patientType;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getRecipeNo() {
            return recipeNo;
        }

        public String getRecipeNum() {
            return recipeNum;
        }

        public String getRecipeTime() {
            return recipeTime;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public String getSex() {
            return sex;
        }

        public String getSfsysf() {
            return sfsysf;
        }

        public String getSftsbz() {
            return sftsbz;
        }

        public String getSftsmz() {
            return sftsmz;
        }

        public String getSysTraceNo() {
            return sysTraceNo;
        }

        public String getUploadMmpay() {
            return uploadMmpay;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setApplyDepaId(String applyDepaId) {
            this.applyDepaId = applyDepaId;
        }

        public void setApplyDepaName(String applyDepaName) {
            this.applyDepaName = applyDepaName;
        }

        public void setApplyDoctorName(String applyDoctorName) {
            this.applyDoctorName = applyDoctorName;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBckbcs(String bckbcs) {
            this.bckbcs = bckbcs;
        }

        public void setBcsfcs(String bcsfcs) {
            this.bcsfcs = bcsfcs;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCashPayKind(String cashPayKind) {
            this.cashPayKind = cashPayKind;
        }

        public void setDetailList(List<MisDetailList> detailList) {
            this.detailList = detailList;
        }

        public void setDoctorIdNo(String doctorIdNo) {
            this.doctorIdNo = doctorIdNo;
        }

        public void setExecDepaId(String execDepaId) {
            this.execDepaId = execDepaId;
        }

        public void setExecDepaName(String execDepaName) {
            this.execDepaName = execDepaName;
        }

        /**
         * Accepts only a HashMap, so a caller holding another Map type must copy it into a HashMap
         * first.
         */
        public void setExtra(HashMap<String,String> extra) {
            this.extra = extra;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setMzlb00(String mzlb00) {
            this.mzlb00 = mzlb00;
        }

        public void setMzlsh0(String mzlsh0) {
            this.mzlsh0 = mzlsh0;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPatientType(String patientType) {
            this.patientType = patientType;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setRecipeNo(String recipeNo) {
            this.recipeNo = recipeNo;
        }

        public void setRecipeNum(String recipeNum) {
            this.recipeNum = recipeNum;
        }

        public void setRecipeTime(String recipeTime) {
            this.recipeTime = recipeTime;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSfsysf(String sfsysf) {
            this.sfsysf = sfsysf;
        }

        public void setSftsbz(String sftsbz) {
            this.sftsbz = sftsbz;
        }

        public void setSftsmz(String sftsmz) {
            this.sftsmz = sftsmz;
        }

        public void setSysTraceNo(String sysTraceNo) {
            this.sysTraceNo = sysTraceNo;
        }

        public void setUploadMmpay(String uploadMmpay) {
            this.uploadMmpay = uploadMmpay;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }
    }

    /**
     * One row of MisMainList.detailList: item code, name, spec, unit, usage, quantity, price, fee
     * and further String fields, all stored as given.
     */
    public static  class MisDetailList implements Serializable{

            private String dosageUnit;
            /**
             * num, price and fee are separate Strings with no computed relation. Nothing here
             * multiplies num by price or checks the result against fee.
             */
            private String fee;
            private String frequency;
            /**
             * Despite the is prefix, this is a String, not a boolean, so any text can be stored,
             * and the getter is getIsMedicalItem rather than isMedicalItem.
             */
            private String isMedicalItem;
            private String itemCode;
            private String itemName;
            private String itemSpec;
            private String itemUnit;
            private String itemUsage;
            private String num;
            private String pillDay;
            private String price;
            private String receiptItemNo;
            private String recipeDoctorName;
            private String registerNo;
            private String unit;
            private String voucherNo;
            /**
             * A plain String: null, empty and any text are stored alike, so a caller deciding
             * whether to show it must test for both null and empty.
             */
            private String warning;
            private String xmrq00;
            private String xmsj00;
            /**
             * It shares its name with the ylts00 field in MessageIm, but the two classes share no
             * code, and each value is set on its own object.
             */
            private String ylts00;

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

        public String getItemUsage() {
            return itemUsage;
        }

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

        public String getRegisterNo() {
            return registerNo;
        }

        public String getUnit() {
            return unit;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public String getWarning() {
            return warning;
        }

        public String getXmrq00() {
            return xmrq00;
        }

        public String getXmsj00() {
            return xmsj00;
        }

        public String getYlts00() {
            return ylts00;
        }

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

        public void setItemUsage(String itemUsage) {
            this.itemUsage = itemUsage;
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

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setXmrq00(String xmrq00) {
            this.xmrq00 = xmrq00;
        }

        public void setXmsj00(String xmsj00) {
            this.xmsj00 = xmsj00;
        }

        public void setYlts00(String ylts00) {
            this.ylts00 = ylts00;
        }
    }
}
