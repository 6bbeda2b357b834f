/*
 * Groups card usage records under one yearMonth label. The outer object holds that label and a
 * list of Record entries, each describing one use with its time, merchant, terminal, location, app
 * id and use type. Only getMerchName reshapes a value; every other getter returns its field as
 * set.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.utils.BlankCheckUtils;

import java.util.List;

public class CardRecord extends BaseBean{

    /**
     * The outer yearMonth labels the whole group, while each Record also carries its own
     * yearMonth; nothing here keeps the two in step.
     */
    private String yearMonth;
    /**
     * The getter returns this same list instance, so a caller's changes alter this object; the
     * list is null until it is set.
     */
    private List<Record> cardRecords;

    /**
     * Inner, non-static class, so each Record needs an enclosing CardRecord instance;
     * CardRecordEntity also uses it as the type of its payload field.
     */
    public class Record {

        /**
         * "yearMonth": "09",
         * "appId": "110002",
         * "useType": "1"
         */
        private String yearMonth;
        private String createTime;
        private String merchName;
        private String termId;
        private String termLocation;
        private String appId;
        private String operCardLocaltion;
        private String useType;

        public String getAppId() {
            return appId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMerchName() {
            // A merchName that BlankCheckUtils.isBlank reports as blank comes back as an empty
            // string; any other value is returned unchanged.
            if (BlankCheckUtils.isBlank(merchName)) {
                return "";
            }
            return merchName;
        }

        public String getOperCardLocaltion() {
            return operCardLocaltion;
        }

        public String getTermId() {
            return termId;
        }

        public String getTermLocation() {
            return termLocation;
        }

        public String getUseType() {
            return useType;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public void setOperCardLocaltion(String operCardLocaltion) {
            this.operCardLocaltion = operCardLocaltion;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTermLocation(String termLocation) {
            this.termLocation = termLocation;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }
    }

    public List<Record> getCardRecords() {
        return cardRecords;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setCardRecords(List<Record> cardRecords) {
        this.cardRecords = cardRecords;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
