/*
 * Holds one doctor's profile as a flat bean that the fastjson and Gson JSON libraries can fill and
 * read. Each field has a plain getter and setter with no logic, checks or derived values, and the
 * class has only the implicit no-argument constructor. switchs is the only field that is not a
 * String: it holds a list of SwitchDeptEntity and is bound to a differently named JSON key.
 * Nothing is shared between instances, and the accessors can be called in any order.
 */
package com.taltalio.inquiry.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDoctorBase {
    /**
     * Every field except switchs is a String. Counts, costs, flags and ids all arrive as text and
     * must be parsed by the caller, and any key missing from the input leaves its field null.
     */
    private String alipayAccount;
    /**
     * applyCnt, consultCnt and followCnt are counters kept as text. A value of "12" must go
     * through Integer.parseInt before any arithmetic, and a null or non-numeric value throws
     * there, not in this bean.
     */
    private String applyCnt;
    private String birthday;
    private String certUrl;
    private String cityId;
    private String consultCnt;
    private String costsImage;
    /**
     * costsImage, costsTel and costsVideo are separate text values. Nothing here converts them,
     * checks that they are numbers or relates one to another.
     */
    private String costsTel;
    private String costsVideo;
    private String deptId;
    private String deptName;
    private String doctorSkill;
    private String email;
    private String followCnt;
    private String gender;
    private String hospId;
    private String hospName;
    private String id;
    private String idNo;
    private String idType;
    private String imgUrl;
    private String introduce;
    /**
     * The flag is a String, not a boolean, so checks compare text. The getIsOnline/setIsOnline
     * pair keeps the bean property name equal to the field name isOnline, so accessor-based and
     * field-based mapping use the same key.
     */
    private String isOnline;
    private String locationCity;
    private String name;
    private String nation;
    private String phone;
    private String platId;
    private String platName;
    private String postCode;
    private String postLevel;
    private String postName;
    private String professionType;
    private String qqNo;
    private String qualificationUrl;
    private String realNameStatus;
    private String serviceStr;
    /**
     * Held as text, so sorting on it without parsing is lexicographic: "10" sorts before "9".
     * Convert it to a number first if you need numeric order.
     */
    private String sortNo;
    private String staffNo;
    private String staffType;
    /**
     * fastjson (JSONField) and Gson (SerializedName) both read and write this list under the key
     * rels, so the name switchs never appears in JSON. The two annotations must name the same key,
     * or one library will look under a different one.
     */
    @JSONField(name = "rels")
    @SerializedName("rels")
    private List<SwitchDeptEntity> switchs;
    private String technicalTitle;
    private String workUnit;
    private String wxNo;

    /**
     * Accessors run in alphabetical order and are bare field reads. A mapper that goes through
     * getters and setters depends on each accessor name matching its field.
     */
    public String getAlipayAccount() {
        return this.alipayAccount;
    }

    public String getApplyCnt() {
        return this.applyCnt;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCertUrl() {
        return this.certUrl;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getConsultCnt() {
        return this.consultCnt;
    }

    public String getCostsImage() {
        return this.costsImage;
    }

    public String getCostsTel() {
        return this.costsTel;
    }

    public String getCostsVideo() {
        return this.costsVideo;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDoctorSkill() {
        return this.doctorSkill;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFollowCnt() {
        return this.followCnt;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHospId() {
        return this.hospId;
    }

    public String getHospName() {
        return this.hospName;
    }

    public String getId() {
        return this.id;
    }

    public String getIdNo() {
        return this.idNo;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getIsOnline() {
        return this.isOnline;
    }

    public String getLocationCity() {
        return this.locationCity;
    }

    public String getName() {
        return this.name;
    }

    public String getNation() {
        return this.nation;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPlatId() {
        return this.platId;
    }

    public String getPlatName() {
        return this.platName;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public String getPostLevel() {
        return this.postLevel;
    }

    public String getPostName() {
        return this.postName;
    }

    public String getProfessionType() {
        return this.professionType;
    }

    public String getQqNo() {
        return this.qqNo;
    }

    public String getQualificationUrl() {
        return this.qualificationUrl;
    }

    public String getRealNameStatus() {
        return this.realNameStatus;
    }

    public String getServiceStr() {
        return this.serviceStr;
    }

    public String getSortNo() {
        return this.sortNo;
    }

    public String getStaffNo() {
        return this.staffNo;
    }

    public String getStaffType() {
        return this.staffType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean. It is null until it is set or deserialized.
     */
    public List<SwitchDeptEntity> getSwitchs() {
        return this.switchs;
    }

    public String getTechnicalTitle() {
        return this.technicalTitle;
    }

    public String getWorkUnit() {
        return this.workUnit;
    }

    public String getWxNo() {
        return this.wxNo;
    }

    /**
     * Setters store their argument exactly as given, including null or empty strings. Nothing here
     * trims, validates or normalises a value.
     */
    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setApplyCnt(String applyCnt) {
        this.applyCnt = applyCnt;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setConsultCnt(String consultCnt) {
        this.consultCnt = consultCnt;
    }

    public void setCostsImage(String costsImage) {
        this.costsImage = costsImage;
    }

    public void setCostsTel(String costsTel) {
        this.costsTel = costsTel;
    }

    public void setCostsVideo(String costsVideo) {
        this.costsVideo = costsVideo;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorSkill(String doctorSkill) {
        this.doctorSkill = doctorSkill;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowCnt(String followCnt) {
        this.followCnt = followCnt;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostLevel(String postLevel) {
        this.postLevel = postLevel;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }

    public void setQualificationUrl(String qualificationUrl) {
        this.qualificationUrl = qualificationUrl;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setServiceStr(String serviceStr) {
        this.serviceStr = serviceStr;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getSwitchs.
     */
    public void setSwitchs(List<SwitchDeptEntity> switchs) {
        this.switchs = switchs;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }
}
