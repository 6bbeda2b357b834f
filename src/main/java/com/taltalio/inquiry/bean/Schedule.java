/*
 * Describes one schedule entry as a serializable bean: hospital, department and doctor
 * identifiers, a date, start and end times, a fee, a status and a count. Apart from numberCount,
 * every field is a String, so dates, times and the fee stay as text, and nothing here parses,
 * compares or validates them.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class Schedule implements Serializable {

    /**
     * consultType : 02
     * hospId : test-hospital-1
     * id : 10004063
     * deptId : test-dept-12
     * addr :
     * status : 03
     * resDate : 20171109
     * type : 9
     * resTimeIntervalEnd : 10:00
     * doctorId : 023456
     * fee : 1011
     * numberCount : 28
     * resDateType : 2
     * resTimeIntervalStart : 09:00
     */

    private String id;

    private String consultType;

    private String hospId;

    private String deptId;

    private String addr;

    private String status;

    /**
     * resDate is text; the sample above is an eight-digit date, and plain string comparison orders
     * such values correctly only while every value keeps that same fixed width.
     */
    private String resDate;

    private String type;

    /**
     * resTimeIntervalEnd and resTimeIntervalStart are separate, unchecked strings, so nothing
     * prevents an end time earlier than the start time.
     */
    private String resTimeIntervalEnd;

    private String doctorId;

    /**
     * fee is text; the sample above has no separator, and nothing here divides, rounds or formats
     * it.
     */
    private String fee;

    /**
     * numberCount is the only primitive field. It defaults to 0 when never set, which looks the
     * same as an explicit count of zero.
     */
    private int numberCount;

    private String resDateType;

    private String resTimeIntervalStart;

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResTimeIntervalEnd() {
        return resTimeIntervalEnd;
    }

    public void setResTimeIntervalEnd(String resTimeIntervalEnd) {
        this.resTimeIntervalEnd = resTimeIntervalEnd;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getNumberCount() {
        return numberCount;
    }

    public void setNumberCount(int numberCount) {
        this.numberCount = numberCount;
    }

    public String getResDateType() {
        return resDateType;
    }

    public void setResDateType(String resDateType) {
        this.resDateType = resDateType;
    }

    public String getResTimeIntervalStart() {
        return resTimeIntervalStart;
    }

    public void setResTimeIntervalStart(String resTimeIntervalStart) {
        this.resTimeIntervalStart = resTimeIntervalStart;
    }
}
