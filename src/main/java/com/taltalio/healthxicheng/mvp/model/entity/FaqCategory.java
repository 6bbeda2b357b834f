/*
 * Serializable FAQ category with an app id, a floor, a name, a sort key, a status and a type code.
 * isRichText turns the type code into a boolean.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class FaqCategory implements Serializable {

    private String appId;
    /**
     * cateFloor and cateSort are primitive ints and default to 0 when not set.
     */
    private int cateFloor;
    private String cateName;
    private String id;
    private int cateSort;
    private String type;
    private String cateStatus;

    public String getAppId() {
        return appId;
    }

    public int getCateFloor() {
        return cateFloor;
    }

    public String getCateName() {
        return cateName;
    }

    public int getCateSort() {
        return cateSort;
    }

    public String getCateStatus() {
        return cateStatus;
    }

    public String getId() {
        return id;
    }

    /**
     * True only when type is exactly "2". A null or any other value gives false. There is no
     * setter for type, so it must be filled by direct field access.
     */
    public boolean isRichText() {
        return TextUtils.equals("2", type);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCateFloor(int cateFloor) {
        this.cateFloor = cateFloor;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateSort(int cateSort) {
        this.cateSort = cateSort;
    }

    public void setCateStatus(String cateStatus) {
        this.cateStatus = cateStatus;
    }

    public void setId(String id) {
        this.id = id;
    }
}
