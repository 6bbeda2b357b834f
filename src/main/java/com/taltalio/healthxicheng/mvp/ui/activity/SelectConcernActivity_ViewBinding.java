/*
 * Connects SelectConcernActivity's annotated view fields to views found under a root view, and
 * routes clicks on the select-all label, the confirm button and the skip label to the activity's
 * onClick. The constructor looks up each required view, casting it to the field's type, and keeps
 * the three clickable views so unbind can detach their listeners. unbind nulls the activity's view
 * fields and may run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SelectConcernActivity_ViewBinding implements Unbinder {
  private SelectConcernActivity target;

  private View viewSelectAll;

  private View viewConfirm;

  private View viewJump;

  @UiThread
  public SelectConcernActivity_ViewBinding(SelectConcernActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectConcernActivity_ViewBinding(final SelectConcernActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is not found.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    viewSelectAll = view;
    // Forwards the click to the activity's onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvConcernSurvey = Utils.findRequiredViewAsType(source, R.id.rvConcernSurvey, "field 'rvConcernSurvey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tvJump, "field 'tvJump'", TextView.class);
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConcernActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSelectAll = null;
    target.rvConcernSurvey = null;
    target.btnConfirm = null;
    target.tvJump = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
  }
}
