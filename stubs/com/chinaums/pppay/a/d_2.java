package com.chinaums.pppay.a;

/**
 * Stand-in for ChinaUMS UnifyPayListener (mangled name kept).
 */
public interface d_2 {
    void onResult(String code, String result);
}
