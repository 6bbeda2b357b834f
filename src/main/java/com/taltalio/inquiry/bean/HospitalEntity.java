/*
 * Holds one hospital's descriptive strings (address, alias, area, code, level, type, name and an
 * id) and lets Android pass them between components as a Parcelable. writeToParcel flattens the
 * eight fields in a fixed order, and CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads them back in that same order. The getters and setters only read and
 * assign fields, with no defaults or checks.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalEntity implements Parcelable {

    private String address;
    private String aliasName;
    private String areaName;
    private String hospCode;
    private String hospLevel;
    private String hospType;
    private String name;
    private String phospId;
    /**
     * Static accessor for the same CREATOR instance declared at the end of the class; Android's
     * Parcelable machinery looks up the public CREATOR field itself.
     */
    public static Parcelable.Creator<HospitalEntity> getCREATOR() {
        return CREATOR;
    }

    public String getAddress() {
        return address;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getHospCode() {
        return hospCode;
    }

    public String getHospLevel() {
        return hospLevel;
    }

    public String getHospType() {
        return hospType;
    }

    public String getName() {
        return name;
    }

    public String getPhospId() {
        return phospId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public void setHospLevel(String hospLevel) {
        this.hospLevel = hospLevel;
    }

    public void setHospType(String hospType) {
        this.hospType = hospType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }


    /**
     * Zero means the parcel carries no file descriptors, since all eight fields are plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores no field names, so this write order must match the reads in the Parcel
     * constructor exactly. Adding, removing or reordering a line here without the same change
     * there shifts every later value into the wrong field. Null strings are written and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.aliasName);
        dest.writeString(this.areaName);
        dest.writeString(this.hospCode);
        dest.writeString(this.hospLevel);
        dest.writeString(this.hospType);
        dest.writeString(this.name);
        dest.writeString(this.phospId);
    }

    public HospitalEntity() {
    }

    protected HospitalEntity(Parcel in) {
        this.address = in.readString();
        this.aliasName = in.readString();
        this.areaName = in.readString();
        this.hospCode = in.readString();
        this.hospLevel = in.readString();
        this.hospType = in.readString();
        this.name = in.readString();
        this.phospId = in.readString();
    }

    /**
     * Android needs this to recreate instances: createFromParcel delegates to the Parcel
     * constructor, and newArray supplies a typed array of empty slots.
     */
    public static final Parcelable.Creator<HospitalEntity> CREATOR = new Parcelable.Creator<HospitalEntity>() {
        @Override
        public HospitalEntity createFromParcel(Parcel source) {
            return new HospitalEntity(source);
        }

        @Override
        public HospitalEntity[] newArray(int size) {
            return new HospitalEntity[size];
        }
    };
}
