/*
 * Connects a NoticeFragment to its inflated layout. The constructor finds six views by id in the
 * source view, stores them in the fragment's fields and wires a debounced click on the
 * support-phone text to the fragment's onViewClicked. unbind undoes this by clearing the fields
 * and the listener, and it may run only once per binding.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.healthxicheng.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view after the fragment's field has
   * been nulled.
   */
  private View techPhoneView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    target.llytToolBarLeft = Utils.findRequiredViewAsType(source, R.id.llyt_tool_bar_left, "field 'llytToolBarLeft'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    View view;
    // Looked up as a plain View first because it serves both the field cast and the click
    // listener, and the message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone' and method 'onViewClicked'");
    target.tvTechSupportPhone = Utils.castView(view, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone'", TextView.class);
    techPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytToolBarLeft = null;
    target.mSmartRefreshLayout = null;
    target.rvNotice = null;
    target.llytNoData = null;
    target.tvToolBarTitle = null;
    target.tvTechSupportPhone = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    techPhoneView.setOnClickListener(null);
    techPhoneView = null;
  }
}
