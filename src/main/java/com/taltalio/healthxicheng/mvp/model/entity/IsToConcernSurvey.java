/*
 * Reads the flag string and reports true only when it is exactly "1"; null, empty or any other
 * value gives false.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

public class IsToConcernSurvey {
    /**
     * 将要进行的调查 标示
     */
    private String flag;

    /**
     * 是否要关注调查
     */
    public boolean isToConcernSurvey(){
        boolean flog=false;
        if (!TextUtils.isEmpty(flag)&&TextUtils.equals(flag,"1")){
            flog=true;
        }
        return flog;
    }
}
