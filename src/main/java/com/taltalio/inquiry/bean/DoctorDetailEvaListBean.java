/*
 * Holds one review entry as six string fields with plain accessors. The rating getter is the one
 * exception, substituting a default when the rating is missing.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

/**
 * Description: 医生详情页-最新评价列表
 */

public class DoctorDetailEvaListBean {
    //头像
    private String avatarUrl;
    //评论时间
    private String createTime;
    //患者姓名
    private String patientName;
    //评星
    private String rating;
    //性别
    private String sex;
    //评论
    private String textEvaluation;

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getPatientName()
    {
        return patientName;
    }

    public void setPatientName(String patientName)
    {
        this.patientName = patientName;
    }

    public String getRating()
    {
        // A null or empty rating reads as "5", the same default Doctor.getAppraiseAvg uses. Any
        // other text, such as "3", is returned as given without checking that it is numeric.
        if(TextUtils.isEmpty(rating)){
            return "5";
        }else{
            return rating;
        }
    }

    public void setRating(String rating)
    {
        this.rating = rating;
    }

    public String getSex()
    {
        // Returned as stored and possibly null, unlike DoctorFollow.getSex, which turns null into
        // "".
        return sex;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    public String getTextEvaluation()
    {
        return textEvaluation;
    }

    public void setTextEvaluation(String textEvaluation)
    {
        this.textEvaluation = textEvaluation;
    }
}
