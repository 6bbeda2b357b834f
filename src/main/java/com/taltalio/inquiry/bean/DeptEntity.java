/*
 * Carries the same department fields as Depart, without the alias and selection flag, and passes
 * them through a Parcel. Unlike Depart, its id getters return each field as stored, with no
 * fallback between deptId and phospDeptId. It declares only the protected Parcel constructor, so
 * code outside its package and subclasses cannot call new on it directly.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptEntity implements Parcelable {

    /**
     * deptCode:
     * phospDeptId
     * deptLevel
     * deptName
     * deptType
     * iconUrl
     * deptId
     */

    private String deptCode;
    private String phospDeptId;
    private String deptLevel;
    private String deptName;
    private String deptType;
    private String iconUrl;
    private String deptId;

    /**
     * Android looks up this static CREATOR to rebuild DeptEntity from a Parcel; newArray only
     * allocates nulls.
     */
    public static final Creator<DeptEntity> CREATOR = new Creator<DeptEntity>() {
        @Override
        public DeptEntity createFromParcel(Parcel in) {
            return new DeptEntity(in);
        }

        @Override
        public DeptEntity[] newArray(int size) {
            return new DeptEntity[size];
        }
    };

    /**
     * Reads seven strings in declaration order, deptCode through deptId, which must match
     * writeToParcel exactly. Reordering either side shifts every value into the wrong field.
     */
    protected DeptEntity(Parcel in) {
        deptCode = in.readString();
        phospDeptId = in.readString();
        deptLevel = in.readString();
        deptName = in.readString();
        deptType = in.readString();
        iconUrl = in.readString();
        deptId = in.readString();
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptLevel() {
        return deptLevel;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptType() {
        return deptType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPhospDeptId() {
        return phospDeptId;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptLevel(String deptLevel) {
        this.deptLevel = deptLevel;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPhospDeptId(String phospDeptId) {
        this.phospDeptId = phospDeptId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Each string is written even when null, because Parcel.writeString accepts
     * null and readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptCode);
        dest.writeString(phospDeptId);
        dest.writeString(deptLevel);
        dest.writeString(deptName);
        dest.writeString(deptType);
        dest.writeString(iconUrl);
        dest.writeString(deptId);
    }
}
