package com.lorvivan.ehui.common.bean;

/**
 * 当前登录用户的公共信息，供各模块读取；退出登录时 release 清空
 */
public class CommonUserInfos {
    private static final CommonUserInfos instance = new CommonUserInfos();

    private String groupPrefix = "";
    private String sessionId;
    private String userId;
    private String name;
    private String phone;
    private String cardNo;
    private String medicalCardId;
    private String userCardLinkDTOId;

    public static CommonUserInfos getInstance() {
        return instance;
    }

    public void release() {
        sessionId = null;
        userId = null;
        name = null;
        phone = null;
        cardNo = null;
        medicalCardId = null;
        userCardLinkDTOId = null;
    }

    public String getGroupPrefix() {
        return groupPrefix;
    }

    public void setGroupPrefix(String groupPrefix) {
        this.groupPrefix = groupPrefix;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMedicalCardId() {
        return medicalCardId;
    }

    public void setMedicalCardId(String medicalCardId) {
        this.medicalCardId = medicalCardId;
    }

    public String getUserCardLinkDTOId() {
        return userCardLinkDTOId;
    }

    public void setUserCardLinkDTOId(String userCardLinkDTOId) {
        this.userCardLinkDTOId = userCardLinkDTOId;
    }
}
