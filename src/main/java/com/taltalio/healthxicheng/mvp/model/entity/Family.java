/*
 * Serializable record of a link between two users, with "from" fields for the account holder and
 * matching "to" fields for the linked person. Every String setter trims its input, so stored text
 * never has leading or trailing whitespace, while null stays null. The Long ids and BigDecimal
 * amounts are stored exactly as passed. The class does not override equals or hashCode, so two
 * records with the same fields are still different objects, and toString shows the identity hash.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class Family implements Serializable {

    /**
     * Fixed at 1L so that serialized Family objects stay readable as long as this value is
     * unchanged. Changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 关联ID
     */
    private String familyId;

    /**
     * 开启档案用户(本人)ID
     */
    private Long fromUserId;

    /**
     * 开启档案用户(本人)姓名
     */
    private String fromUserName;

    /**
     * 被关联用户个人ID
     */
    private Long toUserId;

    /**
     * 被关联用户的姓名
     */
    private String toUserName;

    /**
     * 关系表对应的ID
     */
    private String relationId;

    /**
     * 授权日期 创建日期
     */
    private String crtDate;

    /**
     * 授权时间 创建时间
     */
    private String crtTime;

    /**
     * 关联状态
     */
    private String linkState;

    /**
     * 本人所在的管辖地区
     */
    private String fromJurisdiction;

    /**
     * 被关联人所在的管辖地区
     */
    private String toJurisdiction;

    /**
     * 关系证明 级别
     */
    private String relationCertLevel;

    /**
     * 关系证明 ID
     */
    private String relationCertId;

    /**
     * 委托关系
     */
    private String entrustRelation;

    /**
     * 本人 转账 被关联人
     */
    private BigDecimal fromToAmount;

    /**
     * 被关联人 转账 本人
     */
    private BigDecimal toFromAmount;

    /**
     * 关联ID
     */
    private String linkId;

    /**
     * Getters return the stored values, which for the string fields are already trimmed by the
     * setters below.
     */
    public String getCrtDate() {
        return crtDate;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public String getEntrustRelation() {
        return entrustRelation;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFromJurisdiction() {
        return fromJurisdiction;
    }

    public BigDecimal getFromToAmount() {
        return fromToAmount;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkState() {
        return linkState;
    }

    public String getRelationCertId() {
        return relationCertId;
    }

    public String getRelationCertLevel() {
        return relationCertLevel;
    }

    public String getRelationId() {
        return relationId;
    }

    public BigDecimal getToFromAmount() {
        return toFromAmount;
    }

    public String getToJurisdiction() {
        return toJurisdiction;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setCrtDate(String crtDate) {
        // Example: setCrtDate("  2020  ") stores "2020", and setCrtDate(null) stores null. A
        // string of only spaces becomes "", not null, so a blank check must test for the empty
        // string.
        this.crtDate = crtDate == null ? null : crtDate.trim();
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime == null ? null : crtTime.trim();
    }

    public void setEntrustRelation(String entrustRelation) {
        this.entrustRelation = entrustRelation == null ? null : entrustRelation.trim();
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId == null ? null : familyId.trim();
    }

    public void setFromJurisdiction(String fromJurisdiction) {
        this.fromJurisdiction = fromJurisdiction == null ? null : fromJurisdiction.trim();
    }

    /**
     * Amounts are stored as the BigDecimal reference passed in, without rounding or scale changes.
     * 1.0 and 1.00 therefore keep their different scales, and BigDecimal.equals treats them as
     * unequal.
     */
    public void setFromToAmount(BigDecimal fromToAmount) {
        this.fromToAmount = fromToAmount;
    }

    /**
     * The user ids are not trimmed or validated, and a null Long is accepted.
     */
    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName == null ? null : fromUserName.trim();
    }

    public void setLinkId(String linkId) {
        // linkId is trimmed like the other strings, and nothing ties its value to familyId.
        this.linkId = linkId == null ? null : linkId.trim();
    }

    public void setLinkState(String linkState) {
        this.linkState = linkState == null ? null : linkState.trim();
    }

    public void setRelationCertId(String relationCertId) {
        this.relationCertId = relationCertId == null ? null : relationCertId.trim();
    }

    public void setRelationCertLevel(String relationCertLevel) {
        this.relationCertLevel = relationCertLevel == null ? null : relationCertLevel.trim();
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId == null ? null : relationId.trim();
    }

    public void setToFromAmount(BigDecimal toFromAmount) {
        this.toFromAmount = toFromAmount;
    }

    public void setToJurisdiction(String toJurisdiction) {
        this.toJurisdiction = toJurisdiction == null ? null : toJurisdiction.trim();
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName == null ? null : toUserName.trim();
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field, starting with the identity hashCode, which
        // changes from object to object and run to run, so the output suits logs but not
        // comparison. The static serialVersionUID is appended at the end and always prints 1.
        return this.getClass().getSimpleName() + " [Hash = " + hashCode() + ", familyId=" + familyId + ", fromUserId="
                + fromUserId + ", fromUserName=" + fromUserName + ", toUserId=" + toUserId + ", toUserName="
                + toUserName + ", relationId=" + relationId + ", crtDate=" + crtDate + ", crtTime=" + crtTime
                + ", linkState=" + linkState + ", fromJurisdiction=" + fromJurisdiction + ", toJurisdiction="
                + toJurisdiction + ", relationCertLevel=" + relationCertLevel + ", relationCertId=" + relationCertId
                + ", entrustRelation=" + entrustRelation + ", fromToAmount=" + fromToAmount + ", toFromAmount="
                + toFromAmount + ", linkId=" + linkId + ", serialVersionUID=" + serialVersionUID + "]";
    }

}
