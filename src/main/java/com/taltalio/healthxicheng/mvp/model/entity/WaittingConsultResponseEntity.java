/*
 * Models a response whose payload is a list of consultation records, each a WaittingConsultEntity.
 * Records store raw codes and text through plain setters, and three getters turn stored values
 * into display values: consult type and status codes become Chinese labels, and an empty queue
 * count becomes "0". The boolean checks isAppointmented, isTreating and isWaittingConsult read the
 * raw status field directly, so they work on codes whatever getStatus returns. Because two getters
 * return labels rather than codes, copying a record through its getters and setters replaces
 * stored codes with label text.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * The type argument fixes BaseEntity's payload type as a List of the nested records.
 */
public class WaittingConsultResponseEntity extends BaseEntity<List<WaittingConsultResponseEntity.WaittingConsultEntity>> {

    /**
     * Static nested class, so records can be created without an outer response instance.
     */
    public static class WaittingConsultEntity {

        /**
         * 问诊id
         */
        private String id;

        /**
         * 创建时间
         */
        private String createTime;
        private String updateTime;

        /**
         * 咨询价格
         */
        private String consultPrice;

        /**
         * 预约时间：医生-start
         */
        private String startTime;

        /**
         * 预约时间：医生-end
         */
        private String endTime;

        /**
         * 挂号费用
         */
        private int medicalAmount;
        /**
         * 问诊时长
         */
        private int duration;

        private String resTime;

        /**
         * 医院编码
         */
        private String hospitalId;

        /**
         * 科室编码
         */
        private String deptId;

        /**
         * 渠道
         */
        private String channel;

        /**
         * 医院名称
         */
        private String hospitalName;
        /**
         * 科室名称
         */
        private String deptName;

        /**
         * 医生ID
         */
        private String doctorId;
        /**
         * 医生姓名
         */
        private String doctorName;
        /**
         * 医生职称
         */
        private String doctorTitle;

        /**
         * 问诊状态编码，显示文字见 getStatus()
         */
        private String status;
        /**
         * 排队数量
         */
        private String waitNumber;

        /**
         * 咨询类型编码，显示文字见 getConsultType()
         */
        private String consultType;


        private String userId;

        private String platId;
        /**
         * 就诊人姓名
         */
        private String userName;

        /**
         * 就诊人性别
         */
        private String userSex;

        /**
         * 就诊人年龄
         */
        private String userAge;

        private String symptomDesc;

        private String cardId;


        /**
         * 同步状态
         */
        private String syncStatus;

        public String getCardId() {
            return cardId;
        }

        public String getChannel() {
            return channel;
        }

        public String getConsultPrice() {
            return consultPrice;
        }

        /**
         * Maps codes "01" to "08" to fixed Chinese labels, e.g. "02" gives "在线咨询 - 视频问诊"; any
         * other value, including null, is returned unchanged. The stored field is not altered, so
         * setConsultType(getConsultType()) on a record holding "01" stores the label text, after
         * which this method finds no match and returns that text as is.
         */
        public String getConsultType() {

            if ("01".equals(consultType)) {
                return "在线问诊 - 图文问诊";
            } else if ("02".equals(consultType)) {
                return "在线咨询 - 视频问诊";
            } else if ("03".equals(consultType)) {
                return "在线复诊 - 图文问诊";
            } else if ("04".equals(consultType)) {
                return "在线复诊 - 视频问诊";
            } else if ("05".equals(consultType)) {
                return "免费咨询";
            } else if ("06".equals(consultType)) {
                return "续方类别";
            } else if ("07".equals(consultType)) {
                return "在线咨询 - 电话问诊";
            } else if ("08".equals(consultType)) {
                return "在线复诊 - 电话问诊";
            }
            return consultType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        /**
         * duration is an int, so a record whose duration was never set reports 0 rather than null;
         * the same holds for getMedicalAmount.
         */
        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getId() {
            return id;
        }

        public int getMedicalAmount() {
            return medicalAmount;
        }

        public String getPlatId() {
            return platId;
        }

        public String getResTime() {
            return resTime;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Covers codes "00" to "11" plus "99", e.g. "04" becomes "已完成" and "99" becomes "免费咨询";
         * unmatched values, including null, pass through. It only builds display text; the checks
         * below test the raw field, so a caller that needs the code cannot get it from this
         * result.
         */
        public String getStatus() {
            if ("00".equals(status)) {
                return "未支付";
            } else if ("01".equals(status)) {
                return "待问诊";
            } else if ("02".equals(status)) {
                return "排队中";
            } else if ("03".equals(status)) {
                return "问诊中";
            } else if ("04".equals(status)) {
                return "已完成";
            } else if ("05".equals(status)) {
                return "已取消";
            } else if ("06".equals(status)) {
                return "已退款";
            } else if ("07".equals(status)) {
                return "待问诊过期";
            } else if ("08".equals(status)) {
                return "问诊中过期";
            } else if ("09".equals(status)) {
                return "未支付过期";
            } else if ("10".equals(status)) {
                return "未支付取消订单";
            } else if ("11".equals(status)) {
                return "已预约";
            } else if ("99".equals(status)) {
                return "免费咨询";
            }
            return status;
        }

        public String getSymptomDesc() {
            return symptomDesc;
        }

        public String getSyncStatus() {
            return syncStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserAge() {
            return userAge;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getWaitNumber() {
            // TextUtils.isEmpty is true for null and for "", so both show as "0"; whitespace such
            // as " " is not empty and comes back as is, and no numeric check is done on any other
            // text.
            if (TextUtils.isEmpty(waitNumber)) {
                return "0";
            }
            return waitNumber;
        }

        /**
         * True only for the raw code "11"; null gives false because the literal is the receiver of
         * equals.
         */
        public boolean isAppointmented() {
            return "11".equals(status);
        }

        /**
         * True only for the raw code "03"; the expired in-progress code "08" does not count.
         */
        public boolean isTreating() {
            return "03".equals(status);
        }

        /**
         * Counts "01" (waiting for consultation) and "02" (queued) as waiting; the expired code
         * "07", the unpaid code "00" and null all give false.
         */
        public boolean isWaittingConsult() {
            return "01".equals(status) || "02".equals(status);
        }


        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setConsultPrice(String consultPrice) {
            this.consultPrice = consultPrice;
        }

        /**
         * Stores the raw code; the label mapping is applied only on read by getConsultType.
         */
        public void setConsultType(String consultType) {
            this.consultType = consultType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMedicalAmount(int medicalAmount) {
            this.medicalAmount = medicalAmount;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public void setResTime(String resTime) {
            this.resTime = resTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Expects the raw code; a label taken from getStatus would be returned unchanged by
         * getStatus and would make all three boolean checks return false.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setSymptomDesc(String symptomDesc) {
            this.symptomDesc = symptomDesc;
        }

        public void setSyncStatus(String syncStatus) {
            this.syncStatus = syncStatus;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        /**
         * No normalisation here; null or "" is stored as is and only replaced by "0" when read
         * through getWaitNumber.
         */
        public void setWaitNumber(String waitNumber) {
            this.waitNumber = waitNumber;
        }
    }

}
