/*
 * Butter Knife binding for RealNameVerifyMethod2Activity. The constructor looks up each of the ten
 * views in the source view, casts it and stores it in the activity's field. For the rule text and
 * the two go-to-verify icons, it also attaches a debouncing click listener that forwards to
 * onViewClicked. unbind nulls the activity fields, removes those three listeners, and can run only
 * once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class RealNameVerifyMethod2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private RealNameVerifyMethod2Activity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View verifyRuleView;

  private View goToRealNameVerifyView;

  private View goToFaceVerifyView;

  @UiThread
  public RealNameVerifyMethod2Activity_ViewBinding(RealNameVerifyMethod2Activity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifyMethod2Activity_ViewBinding(final RealNameVerifyMethod2Activity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the description
    // string names the field and method in that error.
    target.ivVerifyLevel = Utils.findRequiredViewAsType(source, R.id.iv_verify_level, "field 'ivVerifyLevel'", ImageView.class);
    // For clickable views, the view is found once, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_rule, "field 'tvVerifyRule' and method 'onViewClicked'");
    target.tvVerifyRule = Utils.castView(view, R.id.tv_verify_rule, "field 'tvVerifyRule'", TextView.class);
    verifyRuleView = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifyLevelName = Utils.findRequiredViewAsType(source, R.id.tv_verify_level_name, "field 'tvVerifyLevelName'", TextView.class);
    target.tvVerifyLevelTag = Utils.findRequiredViewAsType(source, R.id.tv_verify_level_tag, "field 'tvVerifyLevelTag'", TextView.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_real_name_go_to_verify, "field 'ivRealNameGoToVerify' and method 'onViewClicked'");
    target.ivRealNameGoToVerify = Utils.castView(view, R.id.iv_real_name_go_to_verify, "field 'ivRealNameGoToVerify'", ImageView.class);
    goToRealNameVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealNameVerified = Utils.findRequiredViewAsType(source, R.id.iv_real_name_verified, "field 'ivRealNameVerified'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_face_verify_go_to_verify, "field 'ivFaceVerifyGoToVerify' and method 'onViewClicked'");
    target.ivFaceVerifyGoToVerify = Utils.castView(view, R.id.iv_face_verify_go_to_verify, "field 'ivFaceVerifyGoToVerify'", ImageView.class);
    goToFaceVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceVerifyVerified = Utils.findRequiredViewAsType(source, R.id.iv_face_verify_verified, "field 'ivFaceVerifyVerified'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameVerifyMethod2Activity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.ivVerifyLevel = null;
    target.tvVerifyRule = null;
    target.tvVerifyLevelName = null;
    target.tvVerifyLevelTag = null;
    target.tvCurrentLevel = null;
    target.tvServiceCount = null;
    target.ivRealNameGoToVerify = null;
    target.ivRealNameVerified = null;
    target.ivFaceVerifyGoToVerify = null;
    target.ivFaceVerifyVerified = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    verifyRuleView.setOnClickListener(null);
    verifyRuleView = null;
    goToRealNameVerifyView.setOnClickListener(null);
    goToRealNameVerifyView = null;
    goToFaceVerifyView.setOnClickListener(null);
    goToFaceVerifyView = null;
  }
}
