package com.chinaums.pppay.a;

/**
 * Stand-in for ChinaUMS UnifyPayRequest (mangled name kept): q = pay channel ("02" Alipay,
 * "01" WeChat), p = pay data from the server.
 */
public class f_2 {
    public String q;
    public String p;
}
