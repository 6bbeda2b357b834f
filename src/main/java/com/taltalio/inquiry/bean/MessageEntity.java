/*
 * Carries one message record as a Serializable bean: identifiers, type and subtype codes, title
 * texts, push time, redirect URL, execution and send types, status, an item count and an expansion
 * parameter. A nested DetailBean describes the receiving user and the related consult's status and
 * type. Every member is a plain getter or setter; only getId substitutes a value, returning "" for
 * a missing id. Serializing a MessageEntity also serializes its DetailBean and that bean's
 * ToUserBean, so all three classes implement Serializable.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing members then makes previously serialized instances fail to load with
 * InvalidClassException, and the same holds for the nested classes.
 */
public class MessageEntity  implements Serializable{

    private String id;
    private String distinctParam;
    private String linkId;
    /**
     * msgType, msgSpecificType and msgSubType are stored independently; nothing in this class
     * relates or validates them.
     */
    private String msgType;
    private String msgSpecificType;
    private String userId;
    private String platId;
    private String title;
    private String subTitle;
    private String subContent;
    /**
     * Kept as text; this class does no date parsing.
     */
    private String pushTime;
    private String redirectUrl;
    private String execuType;
    private String sendType;
    private String status;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int itemCnt;
    /**
     * Stored as an opaque string; nothing here parses it.
     */
    private String expandParam;
    private String fromId;
    private String userImId;
    private String msgSubType;
    /**
     * Null unless set, so callers must check it before reading toUser or the consult fields.
     */
    private DetailBean detail;

    /**
     * Turns a null or empty id into "", so callers can compare or concatenate without a null
     * check; setId still stores whatever it receives.
     */
    public String getId() {
        if(TextUtils.isEmpty(id)){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistinctParam() {
        return distinctParam;
    }

    public void setDistinctParam(String distinctParam) {
        this.distinctParam = distinctParam;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgSpecificType() {
        return msgSpecificType;
    }

    public void setMsgSpecificType(String msgSpecificType) {
        this.msgSpecificType = msgSpecificType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getExecuType() {
        return execuType;
    }

    public void setExecuType(String execuType) {
        this.execuType = execuType;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public String getExpandParam() {
        return expandParam;
    }

    public void setExpandParam(String expandParam) {
        this.expandParam = expandParam;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getUserImId() {
        return userImId;
    }

    public void setUserImId(String userImId) {
        this.userImId = userImId;
    }

    public String getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(String msgSubType) {
        this.msgSubType = msgSubType;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }



    /**
     * A static nested class, so it holds no hidden reference to an enclosing MessageEntity and can
     * be created and serialized on its own.
     */
    public static class DetailBean implements Serializable{

        /**
         * The full user object is kept alongside the flat toUserId and toAvatarUrl fields. Nothing
         * here keeps the two in step, so either may be set without the other.
         */
        private ToUserBean toUser;
        private String toUserId;
        private String toAvatarUrl;
        private String toUserType;
        private String fromUserId;
        /**
         * Kept as raw strings; unlike InquiryOrder, this class has no predicates that interpret
         * them.
         */
        private String consultStatus;
        private String consultType;

        public ToUserBean getToUser() {
            return toUser;
        }

        public void setToUser(ToUserBean toUser) {
            this.toUser = toUser;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getToAvatarUrl() {
            return toAvatarUrl;
        }

        public void setToAvatarUrl(String toAvatarUrl) {
            this.toAvatarUrl = toAvatarUrl;
        }

        public String getToUserType() {
            return toUserType;
        }

        public void setToUserType(String toUserType) {
            this.toUserType = toUserType;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getConsultStatus() {
            return consultStatus;
        }

        public void setConsultStatus(String consultStatus) {
            this.consultStatus = consultStatus;
        }

        public String getConsultType() {
            return consultType;
        }

        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        /**
         * Also static and Serializable; without Serializable, writing a MessageEntity whose detail
         * has a non-null toUser would fail with NotSerializableException.
         */
        public static class ToUserBean implements Serializable{

            private String userInfoId;
            private String name;
            private String sex;
            private String platId;
            private String userLoginId;
            private String userType;
            private String imUserId;
            private String avatarUrl;

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getUserInfoId() {
                return userInfoId;
            }

            public void setUserInfoId(String userInfoId) {
                this.userInfoId = userInfoId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPlatId() {
                return platId;
            }

            public void setPlatId(String platId) {
                this.platId = platId;
            }

            public String getUserLoginId() {
                return userLoginId;
            }

            public void setUserLoginId(String userLoginId) {
                this.userLoginId = userLoginId;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getImUserId() {
                return imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }


        }
    }
}
