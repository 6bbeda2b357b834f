/*
 * Wires MainActivity's four bottom tabs to its onClick method through debouncing listeners. It
 * keeps each tab view so that unbind can remove the listeners and drop every reference, target
 * included.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabHomeView;

  private View tabServiceView;

  private View tabHealthRecordsView;

  private View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout lacks this id, so every tab id passed to
    // onClick must exist in the layout.
    view = Utils.findRequiredView(source, R.id.main_tab_home, "method 'onClick'");
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_service, "method 'onClick'");
    tabServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_health_records, "method 'onClick'");
    tabHealthRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mine, "method 'onClick'");
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabServiceView.setOnClickListener(null);
    tabServiceView = null;
    tabHealthRecordsView.setOnClickListener(null);
    tabHealthRecordsView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
