/*
 * Response type whose BaseEntity payload is a FamilyDoctor, the contract-doctor record for a user.
 * The raw codes in status and warnFlag are turned into boolean checks by comparing them with fixed
 * strings. FamilyDoctor is a non-static inner class, so creating one needs an enclosing
 * FamilyDoctorEntity.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;

public class FamilyDoctorEntity extends BaseEntity<FamilyDoctorEntity.FamilyDoctor> {

    public class FamilyDoctor {

        private String doctorId;
        private String orgName;
        private String signDoctorName;
        private String status;
        private String teamName;
        private String url;
        private String warnFlag;

        public String getDoctorId() {
            return doctorId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getSignDoctorName() {
            return signDoctorName;
        }

        public String getStatus() {
            return status;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getUrl() {
            return url;
        }

        /**
         * True only when warnFlag is exactly "1". TextUtils.equals returns false for a null flag,
         * so an unset flag never triggers the dialog. The class has no setter for warnFlag, so the
         * flag must be filled by direct field access.
         */
        public boolean isShowDialog() {
            return TextUtils.equals("1", warnFlag);
        }

        /**
         * status "1" means signed and "2" means awaiting audit. These two checks are mutually
         * exclusive, and any other value, including null, makes both return false.
         */
        public boolean isSigned() {
            return TextUtils.equals("1", status);
        }

        public boolean isToBeAudit() {
            return TextUtils.equals("2", status);
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setSignDoctorName(String signDoctorName) {
            this.signDoctorName = signDoctorName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
