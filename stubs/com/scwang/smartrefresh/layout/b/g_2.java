package com.scwang.smartrefresh.layout.b;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b_2;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (mangled name and methods): the view shown
 * above the content while it is pulled down and while it refreshes.
 */
public interface g_2 {
    @NonNull
    View getView();

    @NonNull
    b_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** set up: the kernel, the header height and the extra pull height. */
    void d(@NonNull i_2 kernel, int height, int extendHeight);

    /** moving while pulled or springing back. */
    void i(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /** released past the refresh height. */
    void b(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /** the refresh animation starts. */
    void h(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /** the refresh finished; returns how long (ms) the finish is shown. */
    int c(@NonNull RefreshLayout refreshLayout, boolean success);

    /** horizontal drag while pulling. */
    void f(float percentX, int offsetX, int offsetMax);

    /** whether horizontal drag is supported. */
    boolean g();

    void e(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
