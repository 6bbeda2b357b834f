package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 互联网医院登录结果：param 为医院会话与入口地址
 */
public class NetHospitalEntity extends BaseEntity<NetHospitalEntity.NetHospital> implements Serializable {

    /**
     * 互联网医院会话与入口
     */
    public static class NetHospital implements Serializable {
        private String ihpSessionId;
        private String title;
        private String url;

        public String getIhpSessionId() {
            return ihpSessionId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
