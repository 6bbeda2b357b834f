package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 用户偏好设置
 */
public class PreferSettingResponseEntity extends BaseEntity<List<PreferSettingResponseEntity.Param>> implements Serializable {

    /**
     * 一项偏好
     */
    public static class Param implements Serializable {
        private String preferenceKey;
        private String preferenceValue;

        public String getPreferenceKey() {
            return preferenceKey;
        }

        public String getPreferenceValue() {
            return preferenceValue;
        }
    }
}
