/*
 * Response type whose BaseEntity payload is a Qrcode, which bundles a MedicalCardDTO with a qrcode
 * string. Qrcode is a non-static inner class, so creating one needs an enclosing EhcEntity
 * instance.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

public class EhcEntity extends BaseEntity<EhcEntity.Qrcode> {
    public class Qrcode {
        private MedicalCardDTO medicalCardDTO;
        private String qrcode;

        public MedicalCardDTO getMedicalCardDTO() {
            return medicalCardDTO;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
            this.medicalCardDTO = medicalCardDTO;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
