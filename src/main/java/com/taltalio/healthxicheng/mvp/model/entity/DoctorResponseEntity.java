/*
 * Response type whose BaseEntity payload is typed as a list of DoctorEntity records, one record
 * per doctor. Each of DoctorEntity's 21 fields is a String, including the count, cost and status
 * fields, so any arithmetic, sorting or comparison must parse the values where they are used. The
 * class adds no logic: accessors store and return values as given, with no trimming, defaults or
 * null checks.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class DoctorResponseEntity extends BaseEntity<List<DoctorResponseEntity.DoctorEntity>> {

    /**
     * Declared static, so a DoctorEntity can be built or filled without an enclosing
     * DoctorResponseEntity. Each getter returns exactly what the matching setter last stored, or
     * null if nothing was set.
     */
    public static class DoctorEntity {

        /**
         * cardId, doctorId, deptId, hospitalId and userId are separate identifier strings, and
         * nothing here links one to another or checks that they are consistent.
         */
        private String cardId;
        /**
         * The count is a String, so "10" sorts before "9" in a plain string comparison. Convert it
         * to a number before ordering or summing.
         */
        private String consultCnt;
        /**
         * costsImage, costsTel and costsVideo follow the same Image/Tel/Video naming as
         * statusImage, statusTel and statusVideo further down. Code that handles one of these
         * suffixes usually reads the field of the same suffix in the other group.
         */
        private String costsImage;
        private String costsTel;
        private String costsVideo;
        private String deptId;
        private String deptName;
        private String doctorId;
        private String doctorName;
        private String doctorSkill;
        private String doctorTitle;
        private String hospitalId;
        private String hospitalName;
        /**
         * icon and imgUrl are two independent strings. Neither is used in place of the other when
         * it is null or empty.
         */
        private String icon;
        private String imgUrl;
        /**
         * onlineStatus is kept as raw text. Callers compare its literal value, and no flag method
         * is derived from it here.
         */
        private String onlineStatus;
        private String sex;
        /**
         * These status strings pair by suffix with the costs fields above, so image, tel and video
         * each have one cost and one status value.
         */
        private String statusImage;
        private String statusTel;
        private String statusVideo;
        private String userId;

        public String getCardId() {
            return cardId;
        }

        public String getConsultCnt() {
            return consultCnt;
        }

        public String getCostsImage() {
            return costsImage;
        }

        public String getCostsTel() {
            return costsTel;
        }

        public String getCostsVideo() {
            return costsVideo;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorSkill() {
            return doctorSkill;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getIcon() {
            return icon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getSex() {
            return sex;
        }

        public String getStatusImage() {
            return statusImage;
        }

        public String getStatusTel() {
            return statusTel;
        }

        public String getStatusVideo() {
            return statusVideo;
        }

        public String getUserId() {
            return userId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setConsultCnt(String consultCnt) {
            this.consultCnt = consultCnt;
        }

        public void setCostsImage(String costsImage) {
            this.costsImage = costsImage;
        }

        public void setCostsTel(String costsTel) {
            this.costsTel = costsTel;
        }

        public void setCostsVideo(String costsVideo) {
            this.costsVideo = costsVideo;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorSkill(String doctorSkill) {
            this.doctorSkill = doctorSkill;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatusImage(String statusImage) {
            this.statusImage = statusImage;
        }

        public void setStatusTel(String statusTel) {
            this.statusTel = statusTel;
        }

        public void setStatusVideo(String statusVideo) {
            this.statusVideo = statusVideo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
