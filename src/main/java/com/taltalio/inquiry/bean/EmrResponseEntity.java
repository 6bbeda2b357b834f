/*
 * Holds one electronic medical record as plain mutable data: a top-level object groups a
 * record-detail section, a diagnosis list, a drug list, a patient-and-doctor base-info section and
 * a few loose strings. Values go in through setters and come out through getters, and nothing is
 * computed or validated along the way. Most String getters turn a null field into an empty string
 * so display code can use them without null checks, but a few return the raw field and can yield
 * null. Object and list getters hand back the stored reference, or null, unchanged, and int fields
 * read 0 when never set.
 */
package com.taltalio.inquiry.bean;

import java.util.List;

public class EmrResponseEntity {
    /**
     * Record-detail section; it stays null until set, and its getter passes that null through, so
     * callers must check it before reading nested fields.
     */
    private BizPresMedicalRecordVOBean bizPresMedicalRecordVO;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list through either side show up here; there is no empty-list fallback
     * when it is null.
     */
    private List<BsDiagnosisInfoVOBean> bsDiagnosisInfoVO;
    /**
     * Drug list with the same shared-reference and null behavior as the diagnosis list above.
     */
    private List<BsDrugInfoVOBean> bsDrugInfoVO;
    private String doctorSignature;
    private String medicalAdvice;
    /**
     * Patient and doctor details; null until set, like the record-detail section.
     */
    private MedicalRecordBaseInfoVOBean medicalRecordBaseInfoVO;
    private String openingTime;
    private String statues;

    public BizPresMedicalRecordVOBean getBizPresMedicalRecordVO() {
        return bizPresMedicalRecordVO;
    }

    public List<BsDiagnosisInfoVOBean> getBsDiagnosisInfoVO() {
        return bsDiagnosisInfoVO;
    }

    public List<BsDrugInfoVOBean> getBsDrugInfoVO() {
        return bsDrugInfoVO;
    }

    public String getDoctorSignature() {
        // Null becomes "", so a record with no signature and one with an explicitly empty
        // signature read the same and cannot be told apart by callers.
        return doctorSignature == null ? "" : doctorSignature;
    }

    public String getMedicalAdvice() {
        return medicalAdvice == null ? "" : medicalAdvice;
    }

    public MedicalRecordBaseInfoVOBean getMedicalRecordBaseInfoVO() {
        return medicalRecordBaseInfoVO;
    }

    public String getOpeningTime() {
        return openingTime == null ? "" : openingTime;
    }

    /**
     * Unlike getDoctorSignature, getMedicalAdvice and getOpeningTime, this returns the raw field,
     * so it can be null.
     */
    public String getStatues() {
        return statues;
    }

    public void setBizPresMedicalRecordVO(BizPresMedicalRecordVOBean bizPresMedicalRecordVO) {
        this.bizPresMedicalRecordVO = bizPresMedicalRecordVO;
    }

    public void setBsDiagnosisInfoVO(List<BsDiagnosisInfoVOBean> bsDiagnosisInfoVO) {
        this.bsDiagnosisInfoVO = bsDiagnosisInfoVO;
    }

    public void setBsDrugInfoVO(List<BsDrugInfoVOBean> bsDrugInfoVO) {
        this.bsDrugInfoVO = bsDrugInfoVO;
    }

    public void setDoctorSignature(String doctorSignature) {
        this.doctorSignature = doctorSignature;
    }

    public void setMedicalAdvice(String medicalAdvice) {
        this.medicalAdvice = medicalAdvice;
    }

    public void setMedicalRecordBaseInfoVO(MedicalRecordBaseInfoVOBean medicalRecordBaseInfoVO) {
        this.medicalRecordBaseInfoVO = medicalRecordBaseInfoVO;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    /**
     * Detail section of one record. The two int ids, bizPresRecordId and id, default to 0, so a 0
     * read back may mean either an explicit zero or a value never set.
     */
    public static class BizPresMedicalRecordVOBean {
        private int bizPresRecordId;
        private String chiefComplaint;
        private String createTime;
        private String currentHistory;
        private int id;
        private String orderId;
        private String pastHistory;
        private String personalHistory;
        private String phyExam;
        private String picPath;
        private String supExamination;

        public int getBizPresRecordId() {
            return bizPresRecordId;
        }

        public String getChiefComplaint() {
            return chiefComplaint == null ? "" : chiefComplaint;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getCurrentHistory() {
            return currentHistory == null ? "" : currentHistory;
        }

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public String getPastHistory() {
            return pastHistory == null ? "" : pastHistory;
        }

        public String getPersonalHistory() {
            return personalHistory == null ? "" : personalHistory;
        }

        public String getPhyExam() {
            return phyExam == null ? "" : phyExam;
        }

        /**
         * Returns the raw field and may be null, unlike every other String getter in this nested
         * class, so image-loading code must handle null here.
         */
        public String getPicPath() {
            return picPath;
        }

        public String getSupExamination() {
            return supExamination == null ? "" : supExamination;
        }

        public void setBizPresRecordId(int bizPresRecordId) {
            this.bizPresRecordId = bizPresRecordId;
        }

        public void setChiefComplaint(String chiefComplaint) {
            this.chiefComplaint = chiefComplaint;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurrentHistory(String currentHistory) {
            this.currentHistory = currentHistory;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPastHistory(String pastHistory) {
            this.pastHistory = pastHistory;
        }

        public void setPersonalHistory(String personalHistory) {
            this.personalHistory = personalHistory;
        }

        public void setPhyExam(String phyExam) {
            this.phyExam = phyExam;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setSupExamination(String supExamination) {
            this.supExamination = supExamination;
        }
    }

    /**
     * One diagnosis entry; both getters map null to "", so an entry with nothing set reads as two
     * empty strings rather than nulls.
     */
    public static class BsDiagnosisInfoVOBean {
        private String diagnosisName;
        private String id;

        public String getDiagnosisName() {
            return diagnosisName == null ? "" : diagnosisName;
        }

        /**
         * Here the id is a String with an empty-string fallback, while the ids in the
         * record-detail and drug sections are ints that default to 0.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One drug entry. Every String getter maps null to "", including the fields with coded names,
     * which are passed through unchanged; the int fields drugCnt, id and medDays read 0 when never
     * set.
     */
    public static class BsDrugInfoVOBean {
        private String attentions;
        private String bzdw00;
        private String bzgg00;
        private String createTime;
        private String dose;
        private String doseUnit;
        private int drugCnt;
        private String drugId;
        private String drugName;
        private String drugUnit;
        private int id;
        private int medDays;
        private String medFreq;
        private String medMethod;
        private String qzbz00;
        private String sccjbm;
        private String sccjmc;
        private String status;
        private String templateId;
        private String updateTime;
        private String zjsl00;
        private String zxdw00;

        public String getAttentions() {
            return attentions == null ? "" : attentions;
        }

        public String getBzdw00() {
            return bzdw00 == null ? "" : bzdw00;
        }

        public String getBzgg00() {
            return bzgg00 == null ? "" : bzgg00;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getDose() {
            return dose == null ? "" : dose;
        }

        public String getDoseUnit() {
            return doseUnit == null ? "" : doseUnit;
        }

        /**
         * An int, so 0 comes back both for an explicit zero count and for a count never set.
         */
        public int getDrugCnt() {
            return drugCnt;
        }

        public String getDrugId() {
            return drugId == null ? "" : drugId;
        }

        public String getDrugName() {
            return drugName == null ? "" : drugName;
        }

        public String getDrugUnit() {
            return drugUnit == null ? "" : drugUnit;
        }

        public int getId() {
            return id;
        }

        /**
         * Same as drugCnt: 0 may mean zero days or an unset value.
         */
        public int getMedDays() {
            return medDays;
        }

        public String getMedFreq() {
            return medFreq == null ? "" : medFreq;
        }

        public String getMedMethod() {
            return medMethod == null ? "" : medMethod;
        }

        public String getQzbz00() {
            return qzbz00 == null ? "" : qzbz00;
        }

        public String getSccjbm() {
            return sccjbm == null ? "" : sccjbm;
        }

        public String getSccjmc() {
            return sccjmc == null ? "" : sccjmc;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getTemplateId() {
            return templateId == null ? "" : templateId;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public String getZjsl00() {
            return zjsl00 == null ? "" : zjsl00;
        }

        public String getZxdw00() {
            return zxdw00 == null ? "" : zxdw00;
        }

        public void setAttentions(String attentions) {
            this.attentions = attentions;
        }

        public void setBzdw00(String bzdw00) {
            this.bzdw00 = bzdw00;
        }

        public void setBzgg00(String bzgg00) {
            this.bzgg00 = bzgg00;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public void setDoseUnit(String doseUnit) {
            this.doseUnit = doseUnit;
        }

        public void setDrugCnt(int drugCnt) {
            this.drugCnt = drugCnt;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setDrugUnit(String drugUnit) {
            this.drugUnit = drugUnit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMedDays(int medDays) {
            this.medDays = medDays;
        }

        public void setMedFreq(String medFreq) {
            this.medFreq = medFreq;
        }

        public void setMedMethod(String medMethod) {
            this.medMethod = medMethod;
        }

        public void setQzbz00(String qzbz00) {
            this.qzbz00 = qzbz00;
        }

        public void setSccjbm(String sccjbm) {
            this.sccjbm = sccjbm;
        }

        public void setSccjmc(String sccjmc) {
            this.sccjmc = sccjmc;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setZjsl00(String zjsl00) {
            this.zjsl00 = zjsl00;
        }

        public void setZxdw00(String zxdw00) {
            this.zxdw00 = zxdw00;
        }
    }

    /**
     * Patient and doctor details shown with the record. Every String getter except getAvatarUrl
     * maps null to "". age is kept as a String, so no numeric range is enforced on it.
     */
    public static class MedicalRecordBaseInfoVOBean {
        private String age;
        private String avatarUrl;
        private String cardNo;
        private String departName;
        private String doctorName;
        private String hospName;
        private String name;
        private String sex;
        private String technical;
        private String userLoginId;

        public String getAge() {
            return age == null ? "" : age;
        }

        public String getAvatarUrl() {
            // Raw field returned with no fallback, so this is null when unset.
            return avatarUrl;
        }

        public String getCardNo() {
            return cardNo == null ? "" : cardNo;
        }

        public String getDepartName() {
            return departName == null ? "" : departName;
        }

        public String getDoctorName() {
            return doctorName == null ? "" : doctorName;
        }

        public String getHospName() {
            return hospName == null ? "" : hospName;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public String getTechnical() {
            return technical == null ? "" : technical;
        }

        public String getUserLoginId() {
            return userLoginId == null ? "" : userLoginId;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTechnical(String technical) {
            this.technical = technical;
        }

        public void setUserLoginId(String userLoginId) {
            this.userLoginId = userLoginId;
        }
    }
}
