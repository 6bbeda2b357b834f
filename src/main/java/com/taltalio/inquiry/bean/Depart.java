/*
 * Describes a department and carries it between Android components through Parcelable, along with
 * an in-memory selection flag. The two id getters fall back on each other: getDeptId returns
 * phospDeptId when deptId is empty, and getPhospDeptId does the reverse. writeToParcel and the
 * Parcel constructor must keep one shared field order. isChoose is not parcelled, so an
 * unparcelled copy always starts unselected.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Depart implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild Depart objects from a Parcel. It delegates
     * to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Depart> CREATOR = new Creator<Depart>() {
        @Override
        public Depart createFromParcel(Parcel source) {
            return new Depart(source);
        }

        @Override
        public Depart[] newArray(int size) {
            return new Depart[size];
        }
    };
    private String deptLevel;
    private String deptName;
    private String deptId;
    private String phospDeptId;
    private String iconUrl;
    private String deptType;
    private String deptCode;

    private String deptAlais;

    private boolean isChoose;

    public Depart() {
    }

    /**
     * Reads eight strings in the exact order writeToParcel writes them, starting with deptName
     * rather than following field declaration order. A new field must take the same position in
     * both methods.
     */
    protected Depart(Parcel in) {
        this.deptName = in.readString();
        this.deptLevel = in.readString();
        this.deptId = in.readString();
        this.phospDeptId = in.readString();
        this.iconUrl = in.readString();
        this.deptType = in.readString();
        this.deptCode = in.readString();
        this.deptAlais = in.readString();
    }

    public String getDeptAlais() {
        return deptAlais;
    }

    public String getDeptCode() {
        return deptCode;
    }

    /**
     * Example: deptId "" and phospDeptId "12" gives "12". When both are empty, it returns
     * phospDeptId's own value, null or "".
     */
    public String getDeptId() {
        if (TextUtils.isEmpty(deptId))
            return phospDeptId;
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

    /**
     * Mirror of getDeptId: phospDeptId null or "" with deptId "7" gives "7".
     */
    public String getPhospDeptId() {
        if (TextUtils.isEmpty(phospDeptId))
            return deptId;
        return phospDeptId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setDeptAlais(String deptAlais) {
        this.deptAlais = deptAlais;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptName);
        dest.writeString(this.deptLevel);
        dest.writeString(this.deptId);
        dest.writeString(this.phospDeptId);
        dest.writeString(this.iconUrl);
        dest.writeString(this.deptType);
        dest.writeString(this.deptCode);
        dest.writeString(this.deptAlais);
    }
}
