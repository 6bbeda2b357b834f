/*
 * A view plugged into a SmartRefreshLayout through the g_2 interface: a RelativeLayout that holds
 * one centered AVLoadingIndicatorView. Every constructor chains down to the three-argument one,
 * which builds the indicator once. The b callback then shows the indicator, and the c callback
 * hides it and returns 500. getView returns the layout itself, and the remaining callbacks have
 * empty bodies or return fixed values.
 */
package com.taltalio.healthxicheng.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.b.g_2;
import com.scwang.smartrefresh.layout.b.i_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b_2;
import com.lorvivan.ehui.ui.widget.AVLoadingIndicatorView;

public class CustomHeadView extends RelativeLayout implements g_2 {
    private AVLoadingIndicatorView loadingView;

    public CustomHeadView(Context context) {
        this(context, null);
    }

    public CustomHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so initView runs once per instance and loadingView is
     * non-null before any callback can use it.
     */
    public CustomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 获取真实视图
     *
     * @return 真实视图
     */
    @NonNull
    @Override
    public View getView() {
        // Returns this layout rather than a child, so the caller receives the container with the
        // indicator that initView added.
        return this;
    }

    @NonNull
    @Override
    public b_2 getSpinnerStyle() {
        return b_2.a;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * 初始化头部
     * @param context
     */
    private void initView(Context context) {
        // Together with the CENTER_VERTICAL rule on the params below, this keeps the indicator
        // centered in the header whatever its height.
        setGravity(Gravity.CENTER);
        loadingView = new AVLoadingIndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        loadingView.setLayoutParams(params);
        addView(loadingView);
    }


    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void f(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public void h(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void b(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // Starts the indicator, which stays visible until c hides it.
        loadingView.show();
    }

    @Override
    public void e(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public int c(@NonNull RefreshLayout layout, boolean success) {
        // Hides the indicator whatever the value of success, so a failed refresh ends the same way
        // as a successful one. The 500 is handed back to the caller unchanged.
        loadingView.hide();
        return 500;
    }

    @Override
    public void d(@NonNull i_2 kernel, int height, int extendHeight) {

    }
}
