/*
 * Binds SesResultActivity's mSesContent field to its TextView by id when constructed, and unbind
 * clears that field again, throwing if the bindings were already cleared.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SesResultActivity_ViewBinding implements Unbinder {
  private SesResultActivity target;

  @UiThread
  public SesResultActivity_ViewBinding(SesResultActivity target) {
    // Uses the window's decor view as the root to search for the view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SesResultActivity_ViewBinding(SesResultActivity target, View source) {
    this.target = target;

    target.mSesContent = Utils.findRequiredViewAsType(source, R.id.ses_result_content, "field 'mSesContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SesResultActivity target = this.target;
    // A second call fails because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSesContent = null;
  }
}
