package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 跳转地址
 */
public class RedirectUrl implements Serializable {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
