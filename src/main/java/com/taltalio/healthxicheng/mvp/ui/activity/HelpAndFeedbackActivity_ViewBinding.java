/*
 * Connects HelpAndFeedbackActivity to its layout. It stores the tech-support TextView in the
 * activity and routes clicks on that view, the common-question view and the feedback view to
 * onViewClicked through debounced listeners. The three views are kept in fields so unbind can
 * detach their listeners; unbind works once and then throws.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;


  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }
      /**
       * Held only so unbind can remove the listeners.
       */
      private View tvTechSupportPhoneView;
      private View tvCommonQuestionView;
      private View tvFeedbackView;

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;
    
    View view;
      // findRequiredView throws if the id is missing from the layout; the description string names
      // the field and method in that error.
      view = Utils.findRequiredView(source, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone' and method 'onViewClicked'");
      target.tvTechSupportPhone = Utils.castView(view, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone'", TextView.class);
      tvTechSupportPhoneView = view;
      // DebouncingOnClickListener drops clicks that arrive before the current one has been
      // handled, so a rapid double tap does not open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.tv_common_question, "method 'onViewClicked'");
      tvCommonQuestionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
      tvFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;
    
    target.tvTechSupportPhone = null;

      tvTechSupportPhoneView.setOnClickListener(null);
      tvTechSupportPhoneView = null;
      tvCommonQuestionView.setOnClickListener(null);
      tvCommonQuestionView = null;
      tvFeedbackView.setOnClickListener(null);
      tvFeedbackView = null;

  }


}
