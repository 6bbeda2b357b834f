/*
 * Holds one platform user's profile: login fields, contact and personal data, an openId, the
 * user's medical card list, a default card and one user-to-card link. All fields are set and read
 * independently through plain accessors. The only derived value is isSetPassword, which reads
 * passFlag. The card list, default card and link object are held by reference, and this class does
 * not keep them consistent with each other.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.List;

/**
 * <pre>
 * desc   : 支撑平台用户信息
 * </pre>
 */

public class UserDTO extends BaseDTO {

    private static final long serialVersionUID = -5328374491878426704L;

    private String fromId;// 来源
    private String tags;
    private String icon;// 头像地址
    private String username;
    /**
     * password, encryptPassword and salt are independent fields; no method here hashes, encrypts
     * or checks one against another.
     */
    private String password;
    private String encryptPassword;// 加密的密码
    private String salt;// 盐
    private String phone;
    private String name;// 用户姓名
    /**
     * Boxed Integer, so an unset sex is null, and unboxing it into an int would throw a
     * NullPointerException.
     */
    private Integer sex;
    private String status;// 状态
    private String birthday;//生日
    private String accountId;//账号Id
    private String verifyCode;//验证码
    private String merchId;
    private String passFlag;//是否设置过密码：1 设置过

    /**
     * Returns true only when passFlag is exactly "1"; null, "", "0" or " 1" all give false, so a
     * missing flag reads as no password set.
     */
    public boolean isSetPassword(){
        if("1".equals(passFlag)){
            return true;
        }
        return false;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private String openId;

    /**
     * 就诊人列表
     */
    private List<MedicalCardDTO> cardList;

    /**
     * 默认就诊人
     */

    private MedicalCardDTO defaultCard;

    private UserCardLinkDTO userCardLinkDTO;

    public String getAccountId() {
        return accountId;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<MedicalCardDTO> getCardList() {
        return cardList;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by this DTO and by any
     * other holder of the same reference, including a cardList entry if the caller put that same
     * object there.
     */
    public MedicalCardDTO getDefaultCard() {
        return defaultCard;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public String getFromId() {
        return fromId;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSalt() {
        return salt;
    }

    public Integer getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public UserCardLinkDTO getUserCardLinkDTO() {
        return userCardLinkDTO;
    }

    public String getUsername() {
        return username;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardList(List<MedicalCardDTO> cardList) {
        this.cardList = cardList;
    }

    public void setDefaultCard(MedicalCardDTO defaultCard) {
        this.defaultCard = defaultCard;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserCardLinkDTO(UserCardLinkDTO userCardLinkDTO) {
        this.userCardLinkDTO = userCardLinkDTO;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Stored as a string with no format check; nothing here parses or compares the time.
     */
    private String lastLoginTime;// 上次登录时间

}
