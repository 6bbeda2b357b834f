package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 实名认证结果
 */
public class RealNameVerifyResponseEntity extends BaseEntity<RealNameVerifyResponseEntity.Param> implements Serializable {

    /**
     * 认证信息
     */
    public static class Param implements Serializable {
        private String certifyId;
        private String certifyUrl;
        private String idNo;
        private String name;
        private String status;
        private String type;
        private String userName;
        private boolean pass;

        public String getCertifyId() {
            return certifyId;
        }

        public String getCertifyUrl() {
            return certifyUrl;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isPass() {
            return pass;
        }
    }
}
