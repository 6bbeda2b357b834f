package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 头像上传结果
 */
public class AvatarEntity extends BaseEntity<AvatarEntity.Avatar> implements Serializable {

    /**
     * 头像地址
     */
    public static class Avatar implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
