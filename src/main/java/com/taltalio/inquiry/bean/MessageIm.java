/*
 * Flat, mutable holder of twenty String values, each read and written through a plain getter and
 * setter with no checks, conversion or defaults, so every value stays null until set. Unlike
 * MessageEntityPatient and Mis, it does not implement Serializable. Java serialization of an
 * object that holds a MessageIm in a non-transient field therefore fails with
 * NotSerializableException.
 */
package com.taltalio.inquiry.bean;

public class MessageIm {

    /**
     * Field names must be kept exactly as spelled, including trailing zeros as in jx0000 and
     * ysxm00, because any caller or mapper that matches by name relies on that spelling.
     */
    private String cfhao0;
    private String dcyydw;
    private String fpxmbh;
    private String gytj00;
    /**
     * Like the other fields, infoId is an unchecked String. Nothing here ensures it is non-empty
     * or unique across instances.
     */
    private String infoId;
    private String jx0000;
    private String qyzl00;
    private String qyzldw;
    private String sfybxm;
    private String sptxbm;
    private String xmdw00;
    private String xmgg00;
    private String xmmc00;
    private String xmsl00;
    private String ylts00;
    private String yppl00;
    private String ypts00;
    private String ypyf00;
    private String ypyl00;
    private String ysxm00;

    public String getCfhao0() {
        return cfhao0;
    }

    public String getDcyydw() {
        return dcyydw;
    }

    public String getFpxmbh() {
        return fpxmbh;
    }

    public String getGytj00() {
        return gytj00;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getJx0000() {
        return jx0000;
    }

    public String getQyzl00() {
        return qyzl00;
    }

    public String getQyzldw() {
        return qyzldw;
    }

    public String getSfybxm() {
        return sfybxm;
    }

    public String getSptxbm() {
        return sptxbm;
    }

    public String getXmdw00() {
        return xmdw00;
    }

    public String getXmgg00() {
        return xmgg00;
    }

    public String getXmmc00() {
        return xmmc00;
    }

    public String getXmsl00() {
        return xmsl00;
    }

    public String getYlts00() {
        return ylts00;
    }

    public String getYppl00() {
        return yppl00;
    }

    public String getYpts00() {
        return ypts00;
    }

    public String getYpyf00() {
        return ypyf00;
    }

    public String getYpyl00() {
        return ypyl00;
    }

    public String getYsxm00() {
        return ysxm00;
    }

    public void setCfhao0(String cfhao0) {
        this.cfhao0 = cfhao0;
    }

    public void setDcyydw(String dcyydw) {
        this.dcyydw = dcyydw;
    }

    public void setFpxmbh(String fpxmbh) {
        this.fpxmbh = fpxmbh;
    }

    public void setGytj00(String gytj00) {
        this.gytj00 = gytj00;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setJx0000(String jx0000) {
        this.jx0000 = jx0000;
    }

    public void setQyzl00(String qyzl00) {
        this.qyzl00 = qyzl00;
    }

    public void setQyzldw(String qyzldw) {
        this.qyzldw = qyzldw;
    }

    public void setSfybxm(String sfybxm) {
        this.sfybxm = sfybxm;
    }

    public void setSptxbm(String sptxbm) {
        this.sptxbm = sptxbm;
    }

    public void setXmdw00(String xmdw00) {
        this.xmdw00 = xmdw00;
    }

    public void setXmgg00(String xmgg00) {
        this.xmgg00 = xmgg00;
    }

    public void setXmmc00(String xmmc00) {
        this.xmmc00 = xmmc00;
    }

    public void setXmsl00(String xmsl00) {
        this.xmsl00 = xmsl00;
    }

    public void setYlts00(String ylts00) {
        this.ylts00 = ylts00;
    }

    public void setYppl00(String yppl00) {
        this.yppl00 = yppl00;
    }

    public void setYpts00(String ypts00) {
        this.ypts00 = ypts00;
    }

    public void setYpyf00(String ypyf00) {
        this.ypyf00 = ypyf00;
    }

    public void setYpyl00(String ypyl00) {
        this.ypyl00 = ypyl00;
    }

    /**
     * Like every setter here, it overwrites the previous value without notifying anything, so a
     * MessageIm shared between holders changes for all of them.
     */
    public void setYsxm00(String ysxm00) {
        this.ysxm00 = ysxm00;
    }
}
