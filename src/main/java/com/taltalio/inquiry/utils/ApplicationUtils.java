package com.taltalio.inquiry.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 取得 InquirySDK.init 时交给 Utils 的 Application
 */
public class ApplicationUtils {

    public static Application getApplication() {
        return Utils.getApp();
    }
}
