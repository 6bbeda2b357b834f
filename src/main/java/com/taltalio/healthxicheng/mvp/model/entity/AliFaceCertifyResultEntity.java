/*
 * Envelope whose Param carries an id number, a name and a pass flag, and isPass turns the flag
 * into a boolean.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;

public class AliFaceCertifyResultEntity extends BaseEntity<AliFaceCertifyResultEntity.Param>{

    public class Param {

        private String idNo;
        private String name;
        /**
         * "passFlag":"N",
         */
        private String passFlag;

        public String getIdNo() {
            return idNo;
        }

        public String getName() {
            return name;
        }

        /**
         * Only an exact "Y" counts as passed; "N", any other text or a null flag gives false,
         * because TextUtils.equals handles null.
         */
        public boolean isPass() {
            return TextUtils.equals("Y",passFlag);
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
