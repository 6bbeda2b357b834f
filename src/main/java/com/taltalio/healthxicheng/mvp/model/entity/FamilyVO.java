/*
 * View object for one family link. It combines a Family record, its FamilyRelation, a display name
 * and honorific, a MedicalCardDTO and two flags. It extends BaseClickSelectionEntity, so instances
 * can be handed to that selection dialog's list.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.taltalio.bottomselectdialog.BaseClickSelectionEntity;

import java.io.Serializable;

/**
 * 关联关系VO
 */
public class FamilyVO extends BaseClickSelectionEntity implements Serializable {

    /**
     * 关联档案
     */
    private Family family;

    /**
     * 用户基本关联信息
     */
    private FamilyRelation familyRelation;

    /**
     * 按前端显示：XXX的本人档案
     */
    private String name;

    /**
     * 与本人的关系
     */
    private String honorific;

    /**
     * 是否是默认用户 1代表默认
     */
    private int isDefault;

    /**
     * The medical card is carried alongside the family data, and nothing here keeps it in step
     * with family or familyRelation.
     */
    private MedicalCardDTO medicalCardDTO;
    /**
     * 是否允许切换关联人
     */
    private boolean enableSwitch;

    public Family getFamily() {
        return family;
    }

    public FamilyRelation getFamilyRelation() {
        return familyRelation;
    }

    public String getHonorific() {
        return honorific;
    }

    public MedicalCardDTO getMedicalCardDTO() {
        return medicalCardDTO;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps the int field to a boolean: only 1 gives true, while 0, 2 and -1 give false. An unset
     * field defaults to 0 and so reads as not default.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Defaults to false, so switching stays off until setEnableSwitch(true) is called.
     */
    public boolean isEnableSwitch() {
        return enableSwitch;
    }

    public void setEnableSwitch(boolean enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public void setFamilyRelation(FamilyRelation familyRelation) {
        this.familyRelation = familyRelation;
    }

    public void setHonorific(String honorific) {
        this.honorific = honorific;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
        this.medicalCardDTO = medicalCardDTO;
    }

    public void setName(String name) {
        this.name = name;
    }
}
