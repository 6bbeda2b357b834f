/*
 * Holds a code string and its expiry time as unparsed strings with no checks. It is Serializable,
 * so it can be passed around as a single object.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

public class CodeInfo implements Serializable {

    private String code;
    private String expireTime;

    public String getCode() {
        return code;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
