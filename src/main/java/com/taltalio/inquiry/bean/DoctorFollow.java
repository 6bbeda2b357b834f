/*
 * Holds one followed doctor's record as twelve strings, each with a plain getter and setter. Most
 * getters return the stored value, possibly null. getDoctorSkill and getSex turn null or empty
 * into "", so callers can use those two without a null check.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

/**
 * Description: 关注列表医生
 */

public class DoctorFollow {

    /**
     * Stored and returned independently of doctorId; no getter in this class falls back from one
     * to the other.
     */
    private String id;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorInfo;
    private String doctorName;
    private String doctorSkill;
    private String doctorTitle;
    private String followTime;
    private String hospitalName;
    private String icon;
    private String sex;

    public String getDeptId()
    {
        return deptId;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public String getDoctorId()
    {
        return doctorId;
    }

    public String getDoctorInfo()
    {
        return doctorInfo;
    }

    public String getDoctorName()
    {
        return doctorName;
    }

    public String getDoctorSkill()
    {
        // TextUtils.isEmpty covers both null and "", and the empty branch returns "", so the net
        // effect is to replace null. A non-empty skill string is returned unchanged.
        if(TextUtils.isEmpty(doctorSkill)){
            return "";
        }else{
            return doctorSkill;
        }
    }

    public String getDoctorTitle()
    {
        return doctorTitle;
    }

    public String getFollowTime()
    {
        return followTime;
    }

    public String getHospitalName()
    {
        return hospitalName;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getId()
    {
        return id;
    }

    public String getSex()
    {
        // Same normalisation as getDoctorSkill: null becomes "", so this result is never null,
        // whereas getDoctorName and the other plain getters can return null.
        if(TextUtils.isEmpty(sex)){
            return "";
        }else{
            return sex;
        }
    }

    public void setDeptId(String deptId)
    {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public void setDoctorId(String doctorId)
    {
        this.doctorId = doctorId;
    }

    public void setDoctorInfo(String doctorInfo)
    {
        this.doctorInfo = doctorInfo;
    }

    public void setDoctorName(String doctorName)
    {
        this.doctorName = doctorName;
    }

    public void setDoctorSkill(String doctorSkill)
    {
        this.doctorSkill = doctorSkill;
    }

    public void setDoctorTitle(String doctorTitle)
    {
        this.doctorTitle = doctorTitle;
    }

    public void setFollowTime(String followTime)
    {
        this.followTime = followTime;
    }

    public void setHospitalName(String hospitalName)
    {
        this.hospitalName = hospitalName;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

}
