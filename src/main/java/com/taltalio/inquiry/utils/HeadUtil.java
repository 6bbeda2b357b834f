/*
 * Returns default avatar drawable ids for doctors and patients; the sex argument is not read, so
 * each method returns one fixed resource.
 */
package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.R;

public class HeadUtil {

    public static int getDoctortDefaultHeadBySex(String sex) {
        // TODO: 根据sex来区分默认显示
        return R.drawable.inquiry_base_core_default_doctor_no_sex;
    }

    public static int getPatientDefaultHeadBySex(String sex) {
        return R.drawable.inquiry_base_core_default_patien_no_sex;
    }


}
