/*
 * Holds one tag record, with a code, a name, an int id and ids for the hospital, department and
 * platform, plus an isChoose selection flag. The flag is set through its own accessors and has no
 * link to the other fields.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the one Java derives, and
 * previously serialized tags will then fail to deserialize.
 */
public class ZzTagEntity implements Serializable {
    private String code;
    /**
     * Typed Object, so its runtime type depends on what filled it. It is not parsed into a date
     * here.
     */
    private Object createTime;
    private String deptId;
    private String hospId;
    /**
     * A primitive int, so a tag that never had an id set has id 0.
     */
    private int id;
    /**
     * Defaults to false. The accessors are isChoose() and setChoose(), so bean-style tools call
     * the property choose, while field-based tools use the key isChoose.
     */
    private boolean isChoose;
    private String name;
    private String platId;

    public String getCode() {
        return this.code;
    }

    public Object getCreateTime() {
        return this.createTime;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getHospId() {
        return this.hospId;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPlatId() {
        return this.platId;
    }

    public boolean isChoose() {
        return this.isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
