/*
 * A plain data holder for the extra details nested in a UserCard: card number, name, merchant
 * name, linking ids, an extension-parameter string and timestamps. Every field is a String with a
 * plain getter and setter.
 */
package com.taltalio.inquiry.bean;

public class UserCardDetail {
    /**
     * cardNo and userInfoId repeat fields of the enclosing UserCard. Nothing keeps the two copies
     * in sync.
     */
    private String cardNo;
    private String createTime;
    /**
     * An opaque string. Nothing here parses or validates it.
     */
    private String extendParam;
    private String id;
    private String merchName;
    private String name;
    private String updateTime;
    private String userInfoId;
    private String uupUserid;

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public String getId() {
        return id;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getUupUserid() {
        return uupUserid;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUupUserid(String uupUserid) {
        this.uupUserid = uupUserid;
    }
}
