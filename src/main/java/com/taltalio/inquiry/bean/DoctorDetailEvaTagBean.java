/*
 * Holds one evaluation tag's name and count with plain accessors; labelCount is a primitive int,
 * so it reads 0 until set.
 */
package com.taltalio.inquiry.bean;

/**
 * Description: 医生详情页-评价标签
 */

public class DoctorDetailEvaTagBean {
    //标签数量
    private int labelCount;
    //标签名称
    private String labelName;

    public int getLabelCount()
    {
        return labelCount;
    }

    public void setLabelCount(int labelCount)
    {
        this.labelCount = labelCount;
    }

    public String getLabelName()
    {
        return labelName;
    }

    public void setLabelName(String labelName)
    {
        this.labelName = labelName;
    }

}
