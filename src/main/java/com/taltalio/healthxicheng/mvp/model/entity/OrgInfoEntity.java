package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 机构映射信息
 */
public class OrgInfoEntity extends BaseEntity<OrgInfoEntity.OrgInfo> implements Serializable {

    /**
     * 机构
     */
    public static class OrgInfo implements Serializable {
        private String mappingId;

        public String getMappingId() {
            return mappingId;
        }
    }
}
