package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 消息列表中的一条消息，预约类消息带预约记录
 */
public class Message implements Serializable {
    private String id;
    private AppointmentRecord appointmentRecord;
    private String content;
    private String createTime;
    private String h5Url;
    private String title;
    private String type;
    private boolean unread;

    public String getId() {
        return id;
    }

    public AppointmentRecord getAppointmentRecord() {
        return appointmentRecord;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * 预约记录
     */
    public static class AppointmentRecord implements Serializable {
        private String id;
        private String merchId;
        private String interfaceType;
        private String treatTime;
        private String hospName;
        private String departName;
        private String doctorName;

        public String getId() {
            return id;
        }

        public String getMerchId() {
            return merchId;
        }

        public String getInterfaceType() {
            return interfaceType;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public String getHospName() {
            return hospName;
        }

        public String getDepartName() {
            return departName;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }
}
