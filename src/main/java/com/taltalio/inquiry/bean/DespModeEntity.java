/*
 * Serializable holder for seven values, six strings and one boolean, each with a getter and setter
 * that store and return the field unchanged, with no defaults or fallbacks.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class DespModeEntity implements Serializable
{

    private String areaCode;

    private String code;

    /**
     * Primitive boolean, so it reads false until set and can never be null; its getter uses the is
     * prefix rather than get.
     */
    private boolean enableMind;

    private String hospId;

    private String hospLogoUrl;

    private String hospName;

    private String mode;

    public String getAreaCode()
    {
        return areaCode;
    }

    public String getCode()
    {
        return code;
    }

    public String getHospId()
    {
        return hospId;
    }

    public String getHospLogoUrl()
    {
        return hospLogoUrl;
    }

    public String getHospName()
    {
        return hospName;
    }

    public String getMode()
    {
        return mode;
    }

    public boolean isEnableMind()
    {
        return enableMind;
    }

    public void setAreaCode(String areaCode)
    {
        this.areaCode = areaCode;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setEnableMind(boolean enableMind)
    {
        this.enableMind = enableMind;
    }

    public void setHospId(String hospId)
    {
        this.hospId = hospId;
    }

    public void setHospLogoUrl(String hospLogoUrl)
    {
        this.hospLogoUrl = hospLogoUrl;
    }

    public void setHospName(String hospName)
    {
        this.hospName = hospName;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

}
