package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.bean.UserCard;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserInfo;
import com.taltalio.inquiry.bean.UserPatient;

/**
 * 当前登录用户（患者或医生）及其会话
 */
public class UserHelper {
    private static UserHelper userHelper;

    private UserPatient userPatient;
    private UserDoctor userDoctor;
    private String sessionId;
    private String imSessionId;

    private UserHelper() {
    }

    public static UserHelper getInstance() {
        if (userHelper == null) {
            userHelper = new UserHelper();
        }
        return userHelper;
    }

    public void setUser(UserPatient userPatient) {
        this.userPatient = userPatient;
        this.userDoctor = null;
        if (userPatient != null) {
            sessionId = userPatient.getSessionId();
        }
    }

    public void setUser(UserDoctor userDoctor) {
        this.userDoctor = userDoctor;
        this.userPatient = null;
        if (userDoctor != null) {
            sessionId = userDoctor.getSessionId();
        }
    }

    public boolean isDoctor() {
        return userDoctor != null;
    }

    /**
     * 客服账号：医生登录记录的 userType 为 kf
     */
    public boolean isKf() {
        return userDoctor != null && userDoctor.getUserLogin() != null
                && "kf".equalsIgnoreCase(userDoctor.getUserLogin().getUserType());
    }

    public boolean isLogin() {
        return (userDoctor != null || userPatient != null) && !StringUtil.isEmpty(sessionId);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setImSessionId(String imSessionId) {
        this.imSessionId = imSessionId;
    }

    public void logout() {
        userPatient = null;
        userDoctor = null;
        sessionId = null;
        imSessionId = null;
    }

    private UserInfo getRelationInfo() {
        if (userPatient != null && userPatient.getCurrRelation() != null) {
            return userPatient.getCurrRelation().getUserInfo();
        }
        return null;
    }

    private UserCard getCurrentCard() {
        if (userPatient != null) {
            if (userPatient.getCurrRelation() != null && userPatient.getCurrRelation().getCurrentCard() != null) {
                return userPatient.getCurrRelation().getCurrentCard();
            }
            return userPatient.getCurrentCard();
        }
        return null;
    }

    /**
     * 医生为本人ID，患者为当前就诊人的用户ID
     */
    public String getCardUserId() {
        if (userDoctor != null) {
            return userDoctor.getUser() != null ? userDoctor.getUser().getId() : null;
        }
        UserCard card = getCurrentCard();
        if (card != null && !StringUtil.isEmpty(card.getUserInfoId())) {
            return card.getUserInfoId();
        }
        UserInfo info = getRelationInfo();
        if (info != null) {
            return info.getId();
        }
        return getPatientId();
    }

    public String getPatientId() {
        return userPatient != null && userPatient.getUser() != null ? userPatient.getUser().getId() : null;
    }

    public String getCardNo() {
        UserCard card = getCurrentCard();
        return card != null ? card.getCardNo() : null;
    }

    public String getUserName() {
        if (userDoctor != null) {
            return userDoctor.getUser() != null ? userDoctor.getUser().getName() : null;
        }
        UserInfo info = getRelationInfo();
        if (info != null) {
            return info.getName();
        }
        return userPatient != null && userPatient.getUser() != null ? userPatient.getUser().getName() : null;
    }

    public String getBirthday() {
        if (userDoctor != null) {
            return userDoctor.getUser() != null ? userDoctor.getUser().getBirthday() : null;
        }
        UserInfo info = getRelationInfo();
        if (info != null) {
            return info.getBirthday();
        }
        return userPatient != null && userPatient.getUser() != null ? userPatient.getUser().getBirthday() : null;
    }

    /**
     * 就诊人信息：姓名 性别 年龄
     */
    public String getUserInfo() {
        UserInfo info = getRelationInfo();
        if (info == null) {
            return getUserName();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(info.getName() == null ? "" : info.getName());
        sb.append(" ").append(getSexName(info.getSex()));
        if (!StringUtil.isEmpty(info.getAge())) {
            sb.append(" ").append(info.getAge()).append("岁");
        }
        return sb.toString();
    }

    public String getImgUrl() {
        if (userDoctor != null) {
            return userDoctor.getUser() != null ? userDoctor.getUser().getImgUrl() : null;
        }
        return userPatient != null && userPatient.getUser() != null ? userPatient.getUser().getAvatarUrl() : null;
    }

    public String getDeptId() {
        return userDoctor != null && userDoctor.getUser() != null ? userDoctor.getUser().getDeptId() : null;
    }

    public String getDeptName() {
        return userDoctor != null && userDoctor.getUser() != null ? userDoctor.getUser().getDeptName() : null;
    }

    public String getAccount() {
        if (userDoctor != null) {
            return userDoctor.getUserLogin() != null ? userDoctor.getUserLogin().getAccount() : null;
        }
        return userPatient != null && userPatient.getUserLogin() != null ? userPatient.getUserLogin().getAccount() : null;
    }

    public String getImAccid() {
        if (userDoctor != null) {
            return userDoctor.getUserIm() != null ? userDoctor.getUserIm().getImUserId() : null;
        }
        return userPatient != null && userPatient.getUserIm() != null ? userPatient.getUserIm().getImUserId() : null;
    }

    public String getImToken() {
        if (userDoctor != null) {
            return userDoctor.getUserIm() != null ? userDoctor.getUserIm().getImUserExtra() : null;
        }
        return userPatient != null && userPatient.getUserIm() != null ? userPatient.getUserIm().getImUserExtra() : null;
    }

    public static boolean isFemale(String sex) {
        return StringUtil.isSexFemale(sex);
    }

    public static String getSexName(String sex) {
        return StringUtil.getSexDesc(sex);
    }
}
