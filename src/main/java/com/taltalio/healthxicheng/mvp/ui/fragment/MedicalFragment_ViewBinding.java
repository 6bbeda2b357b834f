/*
 * Connects a MedicalFragment to the views of an inflated layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id in the source view, stores it in the
 * fragment's field, and attaches debounced click listeners to four of them that all call the
 * fragment's onViewClicked. The binding keeps its own references to those four clickable views so
 * that unbind can detach their listeners after it has nulled the fragment's fields. The
 * constructor has to run before the fragment touches any bound field, and unbind may run only once
 * per binding.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class MedicalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private MedicalFragment target;

  /**
   * These references exist only so unbind can remove the click listeners, because by then the
   * fragment's own fields for these views are already null.
   */
  private View jiaYiQianYueButtonView;
  private View jiaYiGuaHaoView;
  private View jiaYiWenXunView;
  private View tiZhengCaiJiView;

  /**
   * The source view has to contain every id listed here, since any missing one makes the
   * constructor throw and leaves the fragment partly bound.
   */
  @UiThread
  public MedicalFragment_ViewBinding(final MedicalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, and the quoted field name appears in that message.
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.llytToolBarLeft = Utils.findRequiredViewAsType(source, R.id.llyt_tool_bar_left, "field 'llytToolBarLeft'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvFuYouBaoJianLineTitle = Utils.findRequiredViewAsType(source, R.id.tvFuYouBaoJianLineTitle, "field 'tvFuYouBaoJianLineTitle'", TextView.class);
    target.rvFuYouBaoJian = Utils.findRequiredViewAsType(source, R.id.rvFuYouBaoJian, "field 'rvFuYouBaoJian'", RecyclerView.class);
    target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'mBanner2'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    // This field needs only a plain View, so there is no type check or cast here.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.tvJiaYiQianYueLineTitle = Utils.findRequiredViewAsType(source, R.id.tvJiaYiQianYueLineTitle, "field 'tvJiaYiQianYueLineTitle'", TextView.class);
    target.llytJiaYiQianYueAll = Utils.findRequiredViewAsType(source, R.id.llytJiaYiQianYueAll, "field 'llytJiaYiQianYueAll'", LinearLayout.class);
    target.ivJiaYiQianYue = Utils.findRequiredViewAsType(source, R.id.ivJiaYiQianYue, "field 'ivJiaYiQianYue'", ImageView.class);
    target.tvJiaYiQianYue = Utils.findRequiredViewAsType(source, R.id.tvJiaYiQianYue, "field 'tvJiaYiQianYue'", TextView.class);
    target.tvJiaYiQianYueSubtitle = Utils.findRequiredViewAsType(source, R.id.tvJiaYiQianYueSubtitle, "field 'tvJiaYiQianYueSubtitle'", TextView.class);
    View view;
    // The id is looked up once and the same view object serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvJiaYiQianYueButton, "field 'tvJiaYiQianYueButton' and method 'onViewClicked'");
    // castView checks the class separately, so that a type mismatch gets reported under the field
    // name rather than the method.
    target.tvJiaYiQianYueButton = Utils.castView(view, R.id.tvJiaYiQianYueButton, "field 'tvJiaYiQianYueButton'", TextView.class);
    jiaYiQianYueButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which stops quick taps from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so onViewClicked can only tell the sources
        // apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llytJiaYiGuaHao, "field 'llytJiaYiGuaHao' and method 'onViewClicked'");
    target.llytJiaYiGuaHao = Utils.castView(view, R.id.llytJiaYiGuaHao, "field 'llytJiaYiGuaHao'", LinearLayout.class);
    jiaYiGuaHaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiaYiGuaHao = Utils.findRequiredViewAsType(source, R.id.tvJiaYiGuaHao, "field 'tvJiaYiGuaHao'", TextView.class);
    target.ivJiaYiGuaHao = Utils.findRequiredViewAsType(source, R.id.ivJiaYiGuaHao, "field 'ivJiaYiGuaHao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llytJiaYiWenXun, "field 'llytJiaYiWenXun' and method 'onViewClicked'");
    target.llytJiaYiWenXun = Utils.castView(view, R.id.llytJiaYiWenXun, "field 'llytJiaYiWenXun'", LinearLayout.class);
    jiaYiWenXunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiaYiWenXun = Utils.findRequiredViewAsType(source, R.id.tvJiaYiWenXun, "field 'tvJiaYiWenXun'", TextView.class);
    target.ivJiaYiWenXun = Utils.findRequiredViewAsType(source, R.id.ivJiaYiWenXun, "field 'ivJiaYiWenXun'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llytTiZhengCaiJi, "field 'llytTiZhengCaiJi' and method 'onViewClicked'");
    target.llytTiZhengCaiJi = Utils.castView(view, R.id.llytTiZhengCaiJi, "field 'llytTiZhengCaiJi'", LinearLayout.class);
    tiZhengCaiJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiZhengCaiJi = Utils.findRequiredViewAsType(source, R.id.tvTiZhengCaiJi, "field 'tvTiZhengCaiJi'", TextView.class);
    target.ivTiZhengCaiJi = Utils.findRequiredViewAsType(source, R.id.ivTiZhengCaiJi, "field 'ivTiZhengCaiJi'", ImageView.class);
    target.tvGangChangTeSeLineTitle = Utils.findRequiredViewAsType(source, R.id.tvGangChangTeSeLineTitle, "field 'tvGangChangTeSeLineTitle'", TextView.class);
    target.rvGangChangTeSe = Utils.findRequiredViewAsType(source, R.id.rvGangChangTeSe, "field 'rvGangChangTeSe'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalFragment target = this.target;
    // A second unbind call fails here instead of running into null references later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above catches any re-entry.
    this.target = null;

    // Nulling every view field lets the view hierarchy be freed while the fragment object itself
    // remains alive.
    target.tvToolBarTitle = null;
    target.llytToolBarLeft = null;
    target.mSmartRefreshLayout = null;
    target.tvFuYouBaoJianLineTitle = null;
    target.rvFuYouBaoJian = null;
    target.mBanner2 = null;
    target.indicator = null;
    target.viewDivider = null;
    target.tvJiaYiQianYueLineTitle = null;
    target.llytJiaYiQianYueAll = null;
    target.ivJiaYiQianYue = null;
    target.tvJiaYiQianYue = null;
    target.tvJiaYiQianYueSubtitle = null;
    target.tvJiaYiQianYueButton = null;
    target.llytJiaYiGuaHao = null;
    target.tvJiaYiGuaHao = null;
    target.ivJiaYiGuaHao = null;
    target.llytJiaYiWenXun = null;
    target.tvJiaYiWenXun = null;
    target.ivJiaYiWenXun = null;
    target.llytTiZhengCaiJi = null;
    target.tvTiZhengCaiJi = null;
    target.ivTiZhengCaiJi = null;
    target.tvGangChangTeSeLineTitle = null;
    target.rvGangChangTeSe = null;

    // The anonymous listeners capture the fragment, so removing them releases the view's hold on
    // it. Calling setOnClickListener with null also stops clicks from reaching a fragment that is
    // no longer bound.
    jiaYiQianYueButtonView.setOnClickListener(null);
    jiaYiQianYueButtonView = null;
    jiaYiGuaHaoView.setOnClickListener(null);
    jiaYiGuaHaoView = null;
    jiaYiWenXunView.setOnClickListener(null);
    jiaYiWenXunView = null;
    tiZhengCaiJiView.setOnClickListener(null);
    tiZhengCaiJiView = null;
  }
}
