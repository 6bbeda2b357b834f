/*
 * Holds three lists of ServiceHeader in the upper-case fields BASE, STYLE and TARGET. Every
 * accessor passes the stored list reference straight through without copying, so a caller that
 * changes a returned list changes this object. Any list not yet set reads back as null.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.List;

public class DataEntity {

    private List<ServiceHeader> BASE;
    private List<ServiceHeader> STYLE;
    private List<ServiceHeader> TARGET;

    public List<ServiceHeader> getBASE() {
        return BASE;
    }

    public List<ServiceHeader> getSTYLE() {
        return STYLE;
    }

    public List<ServiceHeader> getTARGET() {
        return TARGET;
    }

    public void setBASE(List<ServiceHeader> BASE) {
        this.BASE = BASE;
    }

    public void setSTYLE(List<ServiceHeader> STYLE) {
        this.STYLE = STYLE;
    }

    public void setTARGET(List<ServiceHeader> TARGET) {
        this.TARGET = TARGET;
    }
}
