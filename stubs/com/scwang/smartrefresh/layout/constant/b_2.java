package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (mangled name): how a header moves while pulled. */
public class b_2 {
    /** Translate: the header moves down with the content. */
    public static final b_2 a = new b_2();

    private b_2() {
    }
}
