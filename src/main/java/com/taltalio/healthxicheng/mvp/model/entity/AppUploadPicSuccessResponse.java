/*
 * Plain holder for an upload result: an error name plus status, error and success counts, kept as
 * Integer so that absent fields stay null.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

public class AppUploadPicSuccessResponse {
    /**
     * errName : 1
     * errorNum : 1
     * status : 1
     * suceessNum : 0
     */

    private String errName;
    /**
     * Boxed Integer fields return null, not 0, when unset, and unboxing such a null into an int
     * throws NullPointerException.
     */
    private Integer errorNum;
    private Integer status;
    private Integer suceessNum;

    public String getErrName() { return errName; }

    public Integer  getErrorNum() { return errorNum; }

    public Integer getStatus() { return status; }

    public Integer getSuceessNum() { return suceessNum; }

    public void setErrName(String errName) { this.errName = errName; }

    public void setErrorNum(Integer errorNum) { this.errorNum = errorNum; }

    public void setStatus(Integer status) { this.status = status; }

    public void setSuceessNum(Integer suceessNum) { this.suceessNum = suceessNum; }
}
