/*
 * Maps an in-app user, given by ihUserId and ihUserType, to an Im account given by imChannel and
 * imUserId, with free text in imUserExtra. UserPatient carries one of these as its userIm field.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and objects serialized under the old shape will no longer
 * deserialize.
 */
public class UserIm implements Serializable {
    /**
     * All six values are Strings. An instance made by the no-argument constructor has every field
     * null until it is set.
     */
    private String id;
    private String ihUserId;
    private String ihUserType;
    private String imChannel;
    private String imUserExtra;
    private String imUserId;

    public String getId() {
        return this.id;
    }

    public String getIhUserId() {
        return this.ihUserId;
    }

    public String getIhUserType() {
        return this.ihUserType;
    }

    public String getImChannel() {
        return this.imChannel;
    }

    public String getImUserExtra() {
        return this.imUserExtra;
    }

    public String getImUserId() {
        return this.imUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIhUserId(String ihUserId) {
        this.ihUserId = ihUserId;
    }

    public void setIhUserType(String ihUserType) {
        this.ihUserType = ihUserType;
    }

    public void setImChannel(String imChannel) {
        this.imChannel = imChannel;
    }

    public void setImUserExtra(String imUserExtra) {
        this.imUserExtra = imUserExtra;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }
}
