/*
 * Carries the link between one user and one medical card: both ids, a certificate id and its
 * level, a default-card flag and a binding status. Every value is stored exactly as passed to its
 * setter, and no method derives one field from another.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

/**
 * 用户与就诊卡的关联关系实体
 *
 */
public class UserCardLinkDTO extends BaseDTO {

    private static final long serialVersionUID = 7802439891381978942L;

    private Long userId;
    private Long medicalCardId;
    private String certId;
    private String certLevel;//可信级别

    /**
     * Kept as a string, so any test of whether this card is the default has to compare text;
     * nothing in this class converts or validates the value.
     */
    private String defaultCard;// 是否为默认就诊卡
    private String status;// 就诊卡绑定状态

    /**
     * Separate from medicalCardId; this class never sets one from the other, so the two may hold
     * different values or either may be null.
     */
    private Long currMedicalCardId;

    public String getCertId() {
        return certId;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public Long getCurrMedicalCardId() {
        return currMedicalCardId;
    }

    public String getDefaultCard() {
        return defaultCard;
    }

    public Long getMedicalCardId() {
        return medicalCardId;
    }

    public String getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public void setCurrMedicalCardId(Long currMedicalCardId) {
        this.currMedicalCardId = currMedicalCardId;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    public void setMedicalCardId(Long medicalCardId) {
        this.medicalCardId = medicalCardId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
