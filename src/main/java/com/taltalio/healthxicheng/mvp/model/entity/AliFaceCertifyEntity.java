/*
 * Envelope whose Param payload holds a certify id and a certify URL, with BaseEntity supplying the
 * surrounding fields.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

public class AliFaceCertifyEntity extends BaseEntity<AliFaceCertifyEntity.Param>{

    /**
     * Inner, non-static class, so an instance can only exist with an enclosing
     * AliFaceCertifyEntity.
     */
    public class Param {

        private String certifyId;
        private String certifyUrl;

        public String getCertifyId() {
            return certifyId;
        }

        public String getCertifyUrl() {
            return certifyUrl;
        }

        public void setCertifyId(String certifyId) {
            this.certifyId = certifyId;
        }

        public void setCertifyUrl(String certifyUrl) {
            this.certifyUrl = certifyUrl;
        }
    }
}
