/*
 * Connects DoctorActivity to its layout: the constructor finds the signed-doctor text, the
 * recent-doctor list and the follow button under the given root, stores the first two in the
 * activity's fields, routes clicks on the text to toSignedDoctor and on the follow button to
 * onClick, and unbind undoes all of this exactly once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  private View signedDoctorView;

  private View doctorFollowView;

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, naming the field and method in
    // its error message.
    view = Utils.findRequiredView(source, R.id.tv_signed_doctor, "field 'tvSignedDoctor' and method 'toSignedDoctor'");
    target.tvSignedDoctor = Utils.castView(view, R.id.tv_signed_doctor, "field 'tvSignedDoctor'", TextView.class);
    signedDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignedDoctor();
      }
    });
    target.mRecentDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor_recent_consult, "field 'mRecentDoctor'", RecyclerView.class);
    // The follow button gets no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_doctor_follow, "method 'onClick'");
    doctorFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignedDoctor = null;
    target.mRecentDoctor = null;

    // The listeners are removed so the retained views no longer call into the released activity.
    signedDoctorView.setOnClickListener(null);
    signedDoctorView = null;
    doctorFollowView.setOnClickListener(null);
    doctorFollowView = null;
  }
}
