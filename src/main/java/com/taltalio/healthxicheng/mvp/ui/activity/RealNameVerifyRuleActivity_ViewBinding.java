/*
 * Connects RealNameVerifyRuleActivity's annotated fields and click handler to views in its layout,
 * and later clears them. The constructor looks up each view by id and assigns it to the activity.
 * For the two tab labels and the two go-to-verify icons it also installs a debouncing listener
 * that forwards to onViewClicked, and keeps those four views so unbind can detach them. unbind may
 * run only once; afterwards every bound field on the activity is null.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.taltalio.healthxicheng.R;

public class RealNameVerifyRuleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings were
   * already released.
   */
  private RealNameVerifyRuleActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on; the
   * other three listener fields do the same for their views.
   */
  private View tvLevel1Listener;

  private View tvLevel3Listener;

  private View ivRealNameGoToVerifyListener;

  private View ivFaceVerifyGoToVerifyListener;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public RealNameVerifyRuleActivity_ViewBinding(RealNameVerifyRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifyRuleActivity_ViewBinding(final RealNameVerifyRuleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field in that error.
    target.viewLevel1 = Utils.findRequiredView(source, R.id.view_level1, "field 'viewLevel1'");
    // The view is looked up once as a plain View, cast for the field, then reused for the
    // listener, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_level1, "field 'tvLevel1' and method 'onViewClicked'");
    target.tvLevel1 = Utils.castView(view, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    tvLevel1Listener = view;
    // DebouncingOnClickListener drops clicks that come in right after an accepted one, then passes
    // the view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLevel3 = Utils.findRequiredView(source, R.id.view_level3, "field 'viewLevel3'");
    view = Utils.findRequiredView(source, R.id.tv_level3, "field 'tvLevel3' and method 'onViewClicked'");
    target.tvLevel3 = Utils.castView(view, R.id.tv_level3, "field 'tvLevel3'", TextView.class);
    tvLevel3Listener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step, for views that have no click
    // handler.
    target.llytRealNameVerify = Utils.findRequiredViewAsType(source, R.id.llyt_real_name_verify, "field 'llytRealNameVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_real_name_go_to_verify, "field 'ivRealNameGoToVerify' and method 'onViewClicked'");
    target.ivRealNameGoToVerify = Utils.castView(view, R.id.iv_real_name_go_to_verify, "field 'ivRealNameGoToVerify'", ImageView.class);
    ivRealNameGoToVerifyListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRealNameVerified = Utils.findRequiredViewAsType(source, R.id.iv_real_name_verified, "field 'ivRealNameVerified'", ImageView.class);
    target.llytFaceVerify = Utils.findRequiredViewAsType(source, R.id.llyt_face_verify, "field 'llytFaceVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_face_verify_go_to_verify, "field 'ivFaceVerifyGoToVerify' and method 'onViewClicked'");
    target.ivFaceVerifyGoToVerify = Utils.castView(view, R.id.iv_face_verify_go_to_verify, "field 'ivFaceVerifyGoToVerify'", ImageView.class);
    ivFaceVerifyGoToVerifyListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceVerifyVerified = Utils.findRequiredViewAsType(source, R.id.iv_face_verify_verified, "field 'ivFaceVerifyVerified'", ImageView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    RealNameVerifyRuleActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLevel1 = null;
    target.tvLevel1 = null;
    target.viewLevel3 = null;
    target.tvLevel3 = null;
    target.llytRealNameVerify = null;
    target.ivRealNameGoToVerify = null;
    target.ivRealNameVerified = null;
    target.llytFaceVerify = null;
    target.ivFaceVerifyGoToVerify = null;
    target.ivFaceVerifyVerified = null;
    target.tvServiceCount = null;
    target.lvService = null;

    // Clearing the listeners lets these views drop the anonymous listeners, each of which holds
    // the activity through the captured target.
    tvLevel1Listener.setOnClickListener(null);
    tvLevel1Listener = null;
    tvLevel3Listener.setOnClickListener(null);
    tvLevel3Listener = null;
    ivRealNameGoToVerifyListener.setOnClickListener(null);
    ivRealNameGoToVerifyListener = null;
    ivFaceVerifyGoToVerifyListener.setOnClickListener(null);
    ivFaceVerifyGoToVerifyListener = null;
  }
}
