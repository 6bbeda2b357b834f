/*
 * Holds one message as a tree of four serializable, mutable beans: the top-level message, its
 * DetailBeanX, that detail's ToUserBean, and the ToUserBean's DetailBean. Every field is private
 * and is reached only through a plain getter and setter pair. The field names match the keys in
 * the sample JSON shapes kept in the class comments, one level per class. Nothing is computed or
 * checked: a setter stores exactly what it is given, including null or an empty string, and a
 * getter hands back that same reference. MessageSectionPatient reads pushTime from these objects
 * to order messages.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that id, and any instance serialized before the change then
 * fails to deserialize with InvalidClassException. Serializing an instance also needs every bean
 * it references to be serializable, which is why DetailBeanX, ToUserBean and DetailBean each
 * implement the interface too.
 */
public class MessageEntityPatient implements Serializable {
    /**
     * detail : {"consultStatus":"","consultType":"","fromUserId":"","toAvatarUrl":"","toUser":{"avatarUrl":"","detail":{"deptId":"","deptName":"","hospId":"","hospName":"","id":"","name":"","platId":"","platName":"","postCode":"","postLevel":"","postName":"","professionType":"","staffNo":""},"imUserId":"","name":"","phone":"","platId":"","sex":"","userInfoId":"","userLoginId":"","userType":""},"toUserId":""}
     * distinctParam : string
     * execuType : string
     * fromId : string
     * fromImId : string
     * id : string
     * itemCnt : int
     * linkId : string
     * msgSubType : string
     * msgType : string
     * platId : string
     * pushTime : string
     * sendType : string
     * status : string
     * subContent : string
     * subTitle : string
     * title : string
     * userId : string
     * userImId : string
     */

    private DetailBeanX detail;
    /**
     * Except for itemCnt, every field from here on is a String, so values such as pushTime and
     * status get no type checking, and an unset one stays null.
     */
    private String distinctParam;
    private String execuType;
    private String fromId;
    private String fromImId;
    private String id;
    /**
     * itemCnt is the only primitive field. If it is never set it reads as 0 rather than null, so a
     * zero here cannot be told apart from a count that was never stored.
     */
    private int itemCnt;
    private String linkId;
    private String msgSubType;
    private String msgType;
    /**
     * platId also appears as separate fields in ToUserBean and in ToUserBean.DetailBean. Nothing
     * copies or compares the three, so each must be set on its own object.
     */
    private String platId;
    /**
     * MessageSectionPatient.compareTo parses this string with the pattern yyyy-MM-dd HH:mm:ss to
     * sort messages. A value that cannot be parsed with that pattern makes the comparison return
     * 0, so the message ties with whatever it is compared to.
     */
    private String pushTime;
    private String sendType;
    private String status;
    private String subContent;
    private String subTitle;
    private String title;
    private String userId;
    private String userImId;

    /**
     * Returns the stored DetailBeanX itself, not a copy, so changes made through the returned
     * object, such as setToUser, show up in this message. It is null until a detail has been
     * stored.
     */
    public DetailBeanX getDetail() {
        return detail;
    }

    public String getDistinctParam() {
        return distinctParam;
    }

    public String getExecuType() {
        return execuType;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromImId() {
        return fromImId;
    }

    public String getId() {
        return id;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getMsgSubType() {
        return msgSubType;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPlatId() {
        return platId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSendType() {
        return sendType;
    }

    public String getStatus() {
        return status;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImId() {
        return userImId;
    }

    /**
     * Replaces the whole nested tree below this message in one step. Passing null drops the
     * detail, and after that a chain such as getDetail().getToUser() throws NullPointerException
     * at the first call.
     */
    public void setDetail(DetailBeanX detail) {
        this.detail = detail;
    }

    public void setDistinctParam(String distinctParam) {
        this.distinctParam = distinctParam;
    }

    public void setExecuType(String execuType) {
        this.execuType = execuType;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromImId(String fromImId) {
        this.fromImId = fromImId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setMsgSubType(String msgSubType) {
        this.msgSubType = msgSubType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImId(String userImId) {
        this.userImId = userImId;
    }

    /**
     * Static nested, so it holds no hidden reference to an enclosing MessageEntityPatient: it can
     * be created on its own, and serializing it does not drag an outer message along. toUserId is
     * a plain string kept next to toUser. No code here checks that it matches getUserInfoId,
     * getUserLoginId or any other id inside toUser.
     */
    public static class DetailBeanX implements Serializable {
        /**
         * consultStatus :
         * consultType :
         * fromUserId :
         * toAvatarUrl :
         * toUser : {"avatarUrl":"","detail":{"deptId":"","deptName":"","hospId":"","hospName":"","id":"","name":"","platId":"","platName":"","postCode":"","postLevel":"","postName":"","professionType":"","staffNo":""},"imUserId":"","name":"","phone":"","platId":"","sex":"","userInfoId":"","userLoginId":"","userType":""}
         * toUserId :
         */

        private String consultStatus;
        private String consultType;
        private String fromUserId;
        private String toAvatarUrl;
        private ToUserBean toUser;
        private String toUserId;

        public String getConsultStatus() {
            return consultStatus;
        }

        public String getConsultType() {
            return consultType;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getToAvatarUrl() {
            return toAvatarUrl;
        }

        public ToUserBean getToUser() {
            return toUser;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setConsultStatus(String consultStatus) {
            this.consultStatus = consultStatus;
        }

        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public void setToAvatarUrl(String toAvatarUrl) {
            this.toAvatarUrl = toAvatarUrl;
        }

        /**
         * Stores the given ToUserBean by reference. The same object can be shared by several
         * DetailBeanX instances, and a change to it then shows in all of them.
         */
        public void setToUser(ToUserBean toUser) {
            this.toUser = toUser;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        /**
         * Holds the fields of DetailBeanX.toUser, including a further DetailBean one level down.
         * This class and DetailBean both declare name and platId, and DetailBean also has its own
         * id. These are independent fields, so setting one never updates the other.
         */
        public static class ToUserBean implements Serializable {
            /**
             * avatarUrl :
             * detail : {"deptId":"","deptName":"","hospId":"","hospName":"","id":"","name":"","platId":"","platName":"","postCode":"","postLevel":"","postName":"","professionType":"","staffNo":""}
             * imUserId :
             * name :
             * phone :
             * platId :
             * sex :
             * userInfoId :
             * userLoginId :
             * userType :
             */

            private String avatarUrl;
            private DetailBean detail;
            private String imUserId;
            private String name;
            /**
             * Kept as a String, so leading zeros and symbols survive exactly as set, and no format
             * is enforced.
             */
            private String phone;
            private String platId;
            /**
             * A free String, not an enum: any value, including null or an empty string, is
             * accepted and returned unchanged.
             */
            private String sex;
            private String userInfoId;
            private String userLoginId;
            private String userType;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            /**
             * Returns ToUserBean.DetailBean, a different type from the DetailBeanX that
             * MessageEntityPatient.getDetail returns, although both getters are named getDetail.
             */
            public DetailBean getDetail() {
                return detail;
            }

            public String getImUserId() {
                return imUserId;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getPlatId() {
                return platId;
            }

            public String getSex() {
                return sex;
            }

            public String getUserInfoId() {
                return userInfoId;
            }

            public String getUserLoginId() {
                return userLoginId;
            }

            public String getUserType() {
                return userType;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPlatId(String platId) {
                this.platId = platId;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUserInfoId(String userInfoId) {
                this.userInfoId = userInfoId;
            }

            public void setUserLoginId(String userLoginId) {
                this.userLoginId = userLoginId;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            /**
             * Deepest level of the tree: thirteen String fields and no nested objects, so the
             * nesting ends here and every value is null until its setter runs.
             */
            public static class DetailBean implements Serializable {
                /**
                 * deptId :
                 * deptName :
                 * hospId :
                 * hospName :
                 * id :
                 * name :
                 * platId :
                 * platName :
                 * postCode :
                 * postLevel :
                 * postName :
                 * professionType :
                 * staffNo :
                 */

                private String deptId;
                private String deptName;
                private String hospId;
                private String hospName;
                /**
                 * This id belongs to the DetailBean only. It is separate from the message id on
                 * the outer class, and nothing links or compares the two.
                 */
                private String id;
                private String name;
                private String platId;
                private String platName;
                private String postCode;
                private String postLevel;
                private String postName;
                private String professionType;
                private String staffNo;

                public String getDeptId() {
                    return deptId;
                }

                public String getDeptName() {
                    return deptName;
                }

                public String getHospId() {
                    return hospId;
                }

                public String getHospName() {
                    return hospName;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPlatId() {
                    return platId;
                }

                public String getPlatName() {
                    return platName;
                }

                public String getPostCode() {
                    return postCode;
                }

                public String getPostLevel() {
                    return postLevel;
                }

                public String getPostName() {
                    return postName;
                }

                public String getProfessionType() {
                    return professionType;
                }

                public String getStaffNo() {
                    return staffNo;
                }

                /**
                 * deptId and deptName, and likewise hospId and hospName, are set independently.
                 * Nothing here derives a name from an id or checks that a pair belongs together.
                 */
                public void setDeptId(String deptId) {
                    this.deptId = deptId;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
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

                public void setName(String name) {
                    this.name = name;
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

                public void setStaffNo(String staffNo) {
                    this.staffNo = staffNo;
                }
            }
        }
    }
}
