package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/** Stand-in for Alipay verification's result callback ({@code resultStatus} and friends). */
public interface ICallback {
    void onResponse(Map<String, String> result);
}
