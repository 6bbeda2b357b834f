/*
 * Carries one department record. Gson or fastjson map the JSON keys deptId and deptName to
 * switchId and switchName, and the record also holds a selection flag and many optional string
 * fields. The two-argument constructor builds a minimal entry from id, name and checked state
 * only. equals and hashCode look only at switchId and switchName, so lists and hash collections
 * treat two entries with the same id and name as one, whatever their isChecked or other fields
 * hold.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchDeptEntity implements Serializable{
    @SerializedName("deptId")
    @JSONField(name = "deptId")
    private String switchId;
    @SerializedName("deptName")
    @JSONField(name = "deptName")
    private String switchName;
    private String label;
    /**
     * Not part of equals or hashCode, so toggling it never changes how an entry is matched in a
     * list or found in a set.
     */
    private boolean isChecked;
    private String introduce;
    private String isOnline;
    private String remark;
    private String sortNo;
    private String extend;
    private String orderAmount;
    private String treatFee;
    private String id;
    private String visit;
    private String staffId;
    private String doctorSkill;
    private String extDeptId;
    private String extDoctorId;


    public SwitchDeptEntity() {

    }

    /**
     * Every other field stays null. Use this where only id, name and checked state are needed.
     */
    public SwitchDeptEntity(String switchId, String switchName, boolean isChecked) {
        this.switchId = switchId;
        this.switchName = switchName;
        this.isChecked = isChecked;
    }

    public String getSwitchId() {
        return switchId;
    }

    public void setSwitchId(String switchId) {
        this.switchId = switchId;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTreatFee() {
        return treatFee;
    }

    public void setTreatFee(String treatFee) {
        this.treatFee = treatFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getDoctorSkill() {
        return doctorSkill;
    }

    public void setDoctorSkill(String doctorSkill) {
        this.doctorSkill = doctorSkill;
    }

    public String getExtDeptId() {
        return extDeptId;
    }

    public void setExtDeptId(String extDeptId) {
        this.extDeptId = extDeptId;
    }

    public String getExtDoctorId() {
        return extDoctorId;
    }

    public void setExtDoctorId(String extDoctorId) {
        this.extDoctorId = extDoctorId;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order up to doctorSkill. extDeptId and extDoctorId are not
        // included in the output.
        return "SwitchDeptEntity{" +
                "switchId='" + switchId + '\'' +
                ", switchName='" + switchName + '\'' +
                ", label='" + label + '\'' +
                ", isChecked=" + isChecked +
                ", introduce='" + introduce + '\'' +
                ", isOnline='" + isOnline + '\'' +
                ", remark='" + remark + '\'' +
                ", sortNo='" + sortNo + '\'' +
                ", extend='" + extend + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", treatFee='" + treatFee + '\'' +
                ", id='" + id + '\'' +
                ", visit='" + visit + '\'' +
                ", staffId='" + staffId + '\'' +
                ", doctorSkill='" + doctorSkill + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, so an instance of a subclass is never equal to a plain
        // SwitchDeptEntity.
        if (obj != null && SwitchDeptEntity.class == obj.getClass()) {
            SwitchDeptEntity switchDeptEntity = (SwitchDeptEntity) obj;
            // Returns false whenever this entry's switchId or switchName is null or empty,
            // whatever obj holds. For example, two entries with id "12" and name "" compare
            // unequal, while two with id "12" and name "Cardiology" compare equal.
            if (!TextUtils.isEmpty(switchId) && switchId.equals(switchDeptEntity.switchId) &&
                    !TextUtils.isEmpty(switchName) && switchName.equals(switchDeptEntity.switchName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built from switchId and switchName only, matching equals.
     */
    @Override
    public int hashCode() {
        // A null field contributes 0. For any two entries that equals accepts, both fields are
        // non-null and identical, so their hashes are identical too.
        int result = switchId != null ? switchId.hashCode() : 0;
        result = 31 * result + (switchName != null ? switchName.hashCode() : 0);
        return result;
    }
}
