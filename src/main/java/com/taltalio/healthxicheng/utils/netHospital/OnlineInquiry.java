/*
 * Static entry points that pass a Context straight to the PatientTask singleton, to open the
 * hospital picker, the inquiry order list or its logout.
 */
package com.taltalio.healthxicheng.utils.netHospital;

import android.content.Context;

import com.taltalio.inquiry.outer.PatientTask;

/**
 * 需要展示的界面
 */

public class OnlineInquiry {

    public static void toDoctorInquiry(final Context context) {
        // false is passed through unchanged as PatientTask's second choiceHosp argument.
        PatientTask.getInstance().choiceHosp(context, false);
    }

    /**
     * 2.问诊订单页面
     */
    public static void toOrderList(final Context context) {
        PatientTask.getInstance().orderList(context);
    }

    /**
     * 3.退出登陆
     */
    public static void toRetreat(final Context context){
        PatientTask.getInstance().retreat(context);
    }


}
