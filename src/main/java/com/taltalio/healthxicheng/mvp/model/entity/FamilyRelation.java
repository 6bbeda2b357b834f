/*
 * Serializable description of a family relation: an id and name, the honorific codes and display
 * names each side uses for the other, a relation type and an isRecommend marker. Every String
 * setter trims its input and keeps null as null, so "  01 " is stored as "01". toString lists
 * every field after the identity hash.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 亲属关系说明
 */
public class FamilyRelation implements Serializable {

    /**
     * Fixed at 1L so that serialized FamilyRelation objects stay readable while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 关系ID
     */
    private String relationId;

    /**
     * 关系名称
     */
    private String relationName;

    /**
     * 本人(被开户人)对对方的尊称
     */
    private String fromHonorificCode;
    /**
     * 本人(被开户人)对对方尊称的名称
     */
    private String fromHonorific;

    /**
     * 被开户人对本人的尊称 开户人的尊称code
     */
    private String toHonorificCode;

    /**
     * 开户人对(被开户人)的尊称名称
     */
    private String toHonorific;

    /**
     * 关系类型
     */
    private String relationType;

    /**
     * A plain string marker that is trimmed on set, like the other fields. Nothing here turns it
     * into a boolean, so callers compare its literal value.
     */
    private String isRecommend;

    public String getFromHonorific() {
        return fromHonorific;
    }

    public String getFromHonorificCode() {
        return fromHonorificCode;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getToHonorific() {
        return toHonorific;
    }

    public String getToHonorificCode() {
        return toHonorificCode;
    }

    public void setFromHonorific(String fromHonorific) {
        // The code and display-name fields are set independently, so a code and its name can
        // disagree unless the caller sets both.
        this.fromHonorific = fromHonorific == null ? null : fromHonorific.trim();
    }

    public void setFromHonorificCode(String fromHonorificCode) {
        this.fromHonorificCode = fromHonorificCode == null ? null : fromHonorificCode.trim();
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend == null ? null : isRecommend.trim();
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId == null ? null : relationId.trim();
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName == null ? null : relationName.trim();
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType == null ? null : relationType.trim();
    }

    public void setToHonorific(String toHonorific) {
        this.toHonorific = toHonorific == null ? null : toHonorific.trim();
    }

    public void setToHonorificCode(String toHonorificCode) {
        this.toHonorificCode = toHonorificCode == null ? null : toHonorificCode.trim();
    }

    @Override
    public String toString() {
        // Output starts with the identity hashCode, which varies between objects and runs, so it
        // cannot be used for equality checks. The static serialVersionUID is appended at the end.
        return this.getClass().getSimpleName() + " [Hash = " + hashCode() + ", relationId=" + relationId
                + ", relationName=" + relationName + ", fromHonorificCode=" + fromHonorificCode + ", fromHonorific="
                + fromHonorific + ", toHonorificCode=" + toHonorificCode + ", toHonorific=" + toHonorific
                + ", relationType=" + relationType + ", isRecommend=" + isRecommend + ", serialVersionUID="
                + serialVersionUID + "]";
    }

}
