/*
 * Connects FeedbackActivity's annotated view fields to views in the layout by id, and sends
 * submit-button clicks to onViewClicked. The constructor must run after the activity's content
 * view is set, because every lookup requires the view to exist. unbind reverses this: it clears
 * the fields and the click listener, and it can be called only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been nulled.
   */
  private View btnFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llytFeedbackType = Utils.findRequiredViewAsType(source, R.id.llyt_feedback_type, "field 'llytFeedbackType'", LinearLayout.class);
    target.rbFeedbackAdvice = Utils.findRequiredViewAsType(source, R.id.rb_feedback_advice, "field 'rbFeedbackAdvice'", RadioButton.class);
    target.rbFeedbackQuestion = Utils.findRequiredViewAsType(source, R.id.rb_feedback_question, "field 'rbFeedbackQuestion'", RadioButton.class);
    target.rbFeedbackOthers = Utils.findRequiredViewAsType(source, R.id.rb_feedback_others, "field 'rbFeedbackOthers'", RadioButton.class);
    target.rgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'rgFeedbackType'", RadioGroup.class);
    target.tvContentTip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tvContentTip'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.rvFeedbackImage = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'rvFeedbackImage'", RecyclerView.class);
    target.llytPhoneCallback = Utils.findRequiredViewAsType(source, R.id.llyt_phone_callback, "field 'llytPhoneCallback'", LinearLayout.class);
    target.swtPhoneCallback = Utils.findRequiredViewAsType(source, R.id.swt_phone_callback, "field 'swtPhoneCallback'", Switch.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llytPhone = Utils.findRequiredViewAsType(source, R.id.llyt_phone, "field 'llytPhone'", LinearLayout.class);
    // The button is looked up once and used both for the field and for the click listener bound to
    // onViewClicked.
    View view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    btnFeedbackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start onViewClicked,
    // and so two uploads, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolBarTitle = null;
    target.scrollView = null;
    target.llytFeedbackType = null;
    target.rbFeedbackAdvice = null;
    target.rbFeedbackQuestion = null;
    target.rbFeedbackOthers = null;
    target.rgFeedbackType = null;
    target.tvContentTip = null;
    target.etFeedbackContent = null;
    target.tvWordCount = null;
    target.rvFeedbackImage = null;
    target.llytPhoneCallback = null;
    target.swtPhoneCallback = null;
    target.etPhone = null;
    target.llytPhone = null;
    target.btnFeedback = null;

    // Removing the listener breaks the button's reference back to the activity through the
    // anonymous listener.
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
  }
}
