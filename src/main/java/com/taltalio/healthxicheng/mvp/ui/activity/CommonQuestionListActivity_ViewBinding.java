/*
 * Connects the question-list activity's toolbar title, list and empty-data layout fields to views
 * in its layout, and sets them back to null on unbind.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class CommonQuestionListActivity_ViewBinding implements Unbinder {
    private CommonQuestionListActivity target;

    @UiThread
    public CommonQuestionListActivity_ViewBinding(CommonQuestionListActivity target) {
        // Searches from the window's decor view, so this needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonQuestionListActivity_ViewBinding(CommonQuestionListActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not of the given class; the string
        // names the field in the error.
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.rvCommonQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_common_question_list, "field 'rvCommonQuestionList'", RecyclerView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonQuestionListActivity target = this.target;
        // unbind sets target to null, so calling it a second time throws instead of unbinding
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolBarTitle = null;
        target.rvCommonQuestionList = null;
        target.llytNoData = null;
    }
}
