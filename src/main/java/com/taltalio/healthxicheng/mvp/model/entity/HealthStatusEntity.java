package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 电子健康卡状态
 */
public class HealthStatusEntity extends BaseEntity<HealthStatusEntity.Param> implements Serializable {

    /**
     * 健康卡状态：codeStatus、失效时间与更新地址
     */
    public static class Param implements Serializable {
        private String codeStatus;
        private String invalidTime;
        private String yjfzUpdateUrl;

        public String getCodeStatus() {
            return codeStatus;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public String getYjfzUpdateUrl() {
            return yjfzUpdateUrl;
        }
    }
}
