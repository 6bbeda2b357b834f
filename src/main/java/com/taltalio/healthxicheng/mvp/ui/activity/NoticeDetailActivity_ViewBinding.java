/*
 * Binds NoticeDetailActivity's title, time and content text views from a root view, and unbind
 * sets them back to null. No click listeners are attached.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // Searches the window's decor view for the three text views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;

        // Throws if any id is missing from the layout or the view is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.notice_detail_title, "field 'mTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.notice_detail_time, "field 'tvTime'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.notice_detail_content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // Unbinding twice throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.tvTime = null;
        target.mContent = null;
    }
}
