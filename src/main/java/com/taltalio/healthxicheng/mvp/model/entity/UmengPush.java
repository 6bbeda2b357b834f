package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 推送消息：body.custom 为通知
 */
public class UmengPush implements Serializable {
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * 推送内容
     */
    public static class Body implements Serializable {
        private Notice custom;
        private String title;
        private String text;

        public Notice getCustom() {
            return custom;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
