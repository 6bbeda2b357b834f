/*
 * Connects MineFragment's annotated fields and click handlers to the inflated layout. The
 * constructor finds each view by id and stores the ones the fragment declares as fields. It gives
 * each clickable view a debounced listener that calls the matching fragment method, and keeps that
 * view here. unbind clears the fragment's view fields and removes every listener. It can run only
 * once per binding.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Clickable views, kept only so unbind can remove their listeners. Only my-signed,
   * address-manage and tech-support also have a fragment field.
   */
  private View mySignedView;

  private View addressManageView;

  private View techSupportPhoneView;

  private View ehcView;

  private View userInfoLayoutView;

  private View mySubscriptionView;

  private View familyView;

  private View bookView;

  private View billView;

  private View shangbaoView;

  private View inquiryOrderView;

  private View medicineOrderView;

  private View cardRecordView;

  private View faqCenterView;

  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type. The quoted text names the field in that error.
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.mine_user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mUserName'", TextView.class);
    target.tvViewAndEditInfo = Utils.findRequiredViewAsType(source, R.id.tv_view_and_edit_info, "field 'tvViewAndEditInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.llytToolBarLeft = Utils.findRequiredViewAsType(source, R.id.llyt_tool_bar_left, "field 'llytToolBarLeft'", FrameLayout.class);
    // A view with both a field and a click method is found once, cast into the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.mine_my_signed, "field 'llytMySigned' and method 'toMySigned'");
    target.llytMySigned = Utils.castView(view, R.id.mine_my_signed, "field 'llytMySigned'", LinearLayout.class);
    mySignedView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // runs, so a quick double tap calls toMySigned once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMySigned();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_address_manage, "field 'llytAddressManage' and method 'toAddressManage'");
    target.llytAddressManage = Utils.castView(view, R.id.llyt_address_manage, "field 'llytAddressManage'", LinearLayout.class);
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddressManage();
      }
    });
    // A plain View with no listener, so unbind only nulls its field.
    target.viewAddressManage = Utils.findRequiredView(source, R.id.view_address_manage, "field 'viewAddressManage'");
    view = Utils.findRequiredView(source, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone' and method 'onViewClicked'");
    target.tvTechSupportPhone = Utils.castView(view, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone'", TextView.class);
    techSupportPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // tvEhc, mine_userinfo_layout and ivMySubscription have no fragment field. Only their
    // listeners are set, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvEhc, "method 'onViewClicked'");
    ehcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_userinfo_layout, "method 'onViewClicked'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMySubscription, "method 'onViewClicked'");
    mySubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining row maps one id to one no-argument fragment method.
    view = Utils.findRequiredView(source, R.id.mine_family, "method 'toFamilyList'");
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFamilyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_book, "method 'toRegister'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bill, "method 'toBill'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shangbao, "method 'toShangBao'");
    shangbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShangBao();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_inquiry_order, "method 'toInquiryOrder'");
    inquiryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInquiryOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_medicine_order, "method 'toMedicineOrder'");
    medicineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMedicineOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_card_record, "method 'cardRecord'");
    cardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_faq_center, "method 'faqCenter'");
    faqCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'toSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy.
    target.mUserPhoto = null;
    target.mUserName = null;
    target.tvViewAndEditInfo = null;
    target.tvName = null;
    target.tvIdNo = null;
    target.tvToolBarTitle = null;
    target.llytToolBarLeft = null;
    target.llytMySigned = null;
    target.llytAddressManage = null;
    target.viewAddressManage = null;
    target.tvTechSupportPhone = null;

    // Every stored view loses its listener, so a tap on a view that is still attached cannot reach
    // the fragment after unbind.
    mySignedView.setOnClickListener(null);
    mySignedView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    techSupportPhoneView.setOnClickListener(null);
    techSupportPhoneView = null;
    ehcView.setOnClickListener(null);
    ehcView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    mySubscriptionView.setOnClickListener(null);
    mySubscriptionView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    billView.setOnClickListener(null);
    billView = null;
    shangbaoView.setOnClickListener(null);
    shangbaoView = null;
    inquiryOrderView.setOnClickListener(null);
    inquiryOrderView = null;
    medicineOrderView.setOnClickListener(null);
    medicineOrderView = null;
    cardRecordView.setOnClickListener(null);
    cardRecordView = null;
    faqCenterView.setOnClickListener(null);
    faqCenterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
