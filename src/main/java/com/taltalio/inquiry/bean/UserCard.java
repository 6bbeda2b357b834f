/*
 * A plain data holder for one card record linked to a user. It holds card identifiers and number,
 * status and type, balance, certification and personal details, timestamps, two tag fields and a
 * nested UserCardDetail. Apart from the nested object, every field, including numbers and flags,
 * is a String with a plain getter and setter and no validation or default.
 */
package com.taltalio.inquiry.bean;

public class UserCard {
    private String birthday;
    /**
     * Kept as a string, so callers must parse it before arithmetic and handle null or non-numeric
     * text.
     */
    private String cardBalance;
    private String cardId;
    private String cardNo;
    private String cardStatus;
    private String cardType;
    private String certNo;
    private String certType;
    private String createTime;
    /**
     * defaultCardTag and selfCardTag are strings, not booleans. Their accepted values are not
     * checked here.
     */
    private String defaultCardTag;
    /**
     * The only field that is not a string. It stays null until set, so check it before reading any
     * detail fields.
     */
    private UserCardDetail detail;
    /**
     * id, cardId and cardNo are three separate strings, and nothing here keeps them consistent
     * with one another.
     */
    private String id;
    private String name;
    private String phone;
    private String selfCardTag;
    private String sex;
    private String updateTime;
    /**
     * Links this card to a user record by an id string. No user object is held.
     */
    private String userInfoId;

    public String getBirthday() {
        return birthday;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefaultCardTag() {
        return defaultCardTag;
    }

    public UserCardDetail getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSelfCardTag() {
        return selfCardTag;
    }

    public String getSex() {
        return sex;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultCardTag(String defaultCardTag) {
        this.defaultCardTag = defaultCardTag;
    }

    public void setDetail(UserCardDetail detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelfCardTag(String selfCardTag) {
        this.selfCardTag = selfCardTag;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
