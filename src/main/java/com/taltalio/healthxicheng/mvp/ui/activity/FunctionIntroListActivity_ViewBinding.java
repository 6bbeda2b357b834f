/*
 * Connects the activity's three annotated view fields to views found by id, and clears them again
 * later. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if an id is missing or has another view type. unbind is meant to run once after
 * construction.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class FunctionIntroListActivity_ViewBinding implements Unbinder {
    private FunctionIntroListActivity activity;

    @UiThread
    public FunctionIntroListActivity_ViewBinding(FunctionIntroListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionIntroListActivity_ViewBinding(FunctionIntroListActivity target, View source) {
        this.activity = target;

        target.rvFunctionIntroList = Utils.findRequiredViewAsType(source, R.id.rv_function_intro_list, "field 'rvFunctionIntroList'", RecyclerView.class);
        target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionIntroListActivity target = this.activity;
        // A null reference means unbind already ran, so a second call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.rvFunctionIntroList = null;
        target.llytContent = null;
        target.llytNoData = null;
    }
}
