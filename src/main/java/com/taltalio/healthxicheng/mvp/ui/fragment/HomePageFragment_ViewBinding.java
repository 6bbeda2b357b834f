/*
 * Wires HomePageFragment to its layout with ButterKnife. The constructor finds each required view
 * under source by id, casts it where a typed field exists, and stores it in the fragment's fields.
 * Twelve clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and each of those views is kept in a private field of this class. unbind
 * nulls every fragment field, detaches the twelve listeners and drops its own references; a second
 * call throws.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.healthxicheng.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind checks it to reject a repeated call.
   */
  private HomePageFragment target;

  /**
   * Each View field below holds a view that was given a click listener, kept only so unbind can
   * remove that listener.
   */
  private View viewCloseHomePageMsg;

  private View viewTeSeZhuTui1;

  private View viewTeSeZhuTui2;

  private View viewTeSeZhuTui3;

  private View viewYiQingDongTai;

  private View viewTechSupportPhone;

  private View viewScan;

  private View viewSearch;

  private View viewNotice;

  private View viewKnowledgeLibrary;

  private View viewMedicineCalculator;

  private View viewNewsMore;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the description string, when the
    // id is missing or the view is not of the given class.
    target.llytHomePageMsg = Utils.findRequiredViewAsType(source, R.id.llytHomePageMsg, "field 'llytHomePageMsg'", LinearLayout.class);
    target.tvHomePageMsg = Utils.findRequiredViewAsType(source, R.id.tvHomePageMsg, "field 'tvHomePageMsg'", TextView.class);
    View view;
    // A view that is both a field and a click target is fetched untyped by findRequiredView, and
    // castView checks its type for the field. The same View object is kept in viewCloseHomePageMsg
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivCloseHomePageMsg, "field 'ivCloseHomePageMsg' and method 'onViewClicked'");
    target.ivCloseHomePageMsg = Utils.castView(view, R.id.ivCloseHomePageMsg, "field 'ivCloseHomePageMsg'", ImageView.class);
    viewCloseHomePageMsg = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and then calls
    // doClick. Every listener in this class routes to the same onViewClicked, so the clicked View
    // p0 is the only thing that tells the twelve sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and need no reference here; unbind
    // only nulls them on the fragment.
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadNews = Utils.findRequiredViewAsType(source, R.id.rc_head_news, "field 'mHeadNews'", RecyclerView.class);
    // viewDivider is stored as a plain View, so it is fetched untyped with no cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The three ivTeSeZhuTui images follow the same pattern: a typed field plus a click listener,
    // each kept in its own viewTeSeZhuTui field.
    view = Utils.findRequiredView(source, R.id.iv_te_se_zhu_tui1, "field 'ivTeSeZhuTui1' and method 'onViewClicked'");
    target.ivTeSeZhuTui1 = Utils.castView(view, R.id.iv_te_se_zhu_tui1, "field 'ivTeSeZhuTui1'", ImageView.class);
    viewTeSeZhuTui1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_te_se_zhu_tui2, "field 'ivTeSeZhuTui2' and method 'onViewClicked'");
    target.ivTeSeZhuTui2 = Utils.castView(view, R.id.iv_te_se_zhu_tui2, "field 'ivTeSeZhuTui2'", ImageView.class);
    viewTeSeZhuTui2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_te_se_zhu_tui3, "field 'ivTeSeZhuTui3' and method 'onViewClicked'");
    target.ivTeSeZhuTui3 = Utils.castView(view, R.id.iv_te_se_zhu_tui3, "field 'ivTeSeZhuTui3'", ImageView.class);
    viewTeSeZhuTui3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBanner, mBanner2 and the RectangleIndicator are typed lookups only, with no listener.
    target.rvHomeSubMenu = Utils.findRequiredViewAsType(source, R.id.rv_home_sub_menu, "field 'rvHomeSubMenu'", RecyclerView.class);
    target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'mBanner2'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    // The clickable item is the llytYiQingDongTai LinearLayout, while tvYiQingDongTai is a
    // separate field with no listener.
    view = Utils.findRequiredView(source, R.id.llytYiQingDongTai, "field 'llytYiQingDongTai' and method 'onViewClicked'");
    target.llytYiQingDongTai = Utils.castView(view, R.id.llytYiQingDongTai, "field 'llytYiQingDongTai'", LinearLayout.class);
    viewYiQingDongTai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYiQingDongTai = Utils.findRequiredViewAsType(source, R.id.tvYiQingDongTai, "field 'tvYiQingDongTai'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.llytFamilyCare = Utils.findRequiredViewAsType(source, R.id.llyt_family_care, "field 'llytFamilyCare'", LinearLayout.class);
    target.ivFamilyCare = Utils.findRequiredViewAsType(source, R.id.iv_family_care, "field 'ivFamilyCare'", ImageView.class);
    target.tvFamilyCare = Utils.findRequiredViewAsType(source, R.id.tv_family_care, "field 'tvFamilyCare'", TextView.class);
    target.rvFamilyCare = Utils.findRequiredViewAsType(source, R.id.rv_family_care, "field 'rvFamilyCare'", RecyclerView.class);
    target.ivHealthTool = Utils.findRequiredViewAsType(source, R.id.iv_health_tool, "field 'ivHealthTool'", ImageView.class);
    target.tvHealthTool = Utils.findRequiredViewAsType(source, R.id.tv_health_tool, "field 'tvHealthTool'", TextView.class);
    target.llytHealthTool = Utils.findRequiredViewAsType(source, R.id.llyt_health_tool, "field 'llytHealthTool'", LinearLayout.class);
    // The knowledge library and medicine calculator icons and texts are plain fields; their clicks
    // are taken by the llyt containers bound further down.
    target.ivKnowledgeLibrary = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_library, "field 'ivKnowledgeLibrary'", ImageView.class);
    target.tvKnowledgeLibrary = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_library, "field 'tvKnowledgeLibrary'", TextView.class);
    target.tvKnowledgeLibrarySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_library_subtitle, "field 'tvKnowledgeLibrarySubtitle'", TextView.class);
    target.ivMedicineCalculator = Utils.findRequiredViewAsType(source, R.id.iv_medicine_calculator, "field 'ivMedicineCalculator'", ImageView.class);
    target.tvMedicineCalculator = Utils.findRequiredViewAsType(source, R.id.tv_medicine_calculator, "field 'tvMedicineCalculator'", TextView.class);
    target.tvMedicineCalculatorSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_medicine_calculator_subtitle, "field 'tvMedicineCalculatorSubtitle'", TextView.class);
    // The support phone text is a clickable field; what a click does is decided in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone' and method 'onViewClicked'");
    target.tvTechSupportPhone = Utils.castView(view, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone'", TextView.class);
    viewTechSupportPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, six views are bound for clicks only. The description string names just the
    // method, the fragment gets no field, and the matching View field of this class is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_knowledge_library, "method 'onViewClicked'");
    viewKnowledgeLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_medicine_calculator, "method 'onViewClicked'");
    viewMedicineCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click binding; unbind releases all twelve in the same order they were bound
    // here.
    view = Utils.findRequiredView(source, R.id.llyt_news_more, "method 'onViewClicked'");
    viewNewsMore = view;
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
    // The target is read into a local and the field is cleared first, so a second unbind finds
    // null and throws IllegalStateException.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-one fragment fields set in the constructor, so the fragment no longer
    // holds these views.
    target.llytHomePageMsg = null;
    target.tvHomePageMsg = null;
    target.ivCloseHomePageMsg = null;
    target.tvUnreadCount = null;
    target.mSmartRefreshLayout = null;
    target.mHeadNews = null;
    target.viewDivider = null;
    target.mBanner = null;
    target.ivTeSeZhuTui1 = null;
    target.ivTeSeZhuTui2 = null;
    target.ivTeSeZhuTui3 = null;
    target.rvHomeSubMenu = null;
    target.mBanner2 = null;
    target.indicator = null;
    target.llytYiQingDongTai = null;
    target.tvYiQingDongTai = null;
    target.mTabLayout = null;
    target.llytFamilyCare = null;
    target.ivFamilyCare = null;
    target.tvFamilyCare = null;
    target.rvFamilyCare = null;
    target.ivHealthTool = null;
    target.tvHealthTool = null;
    target.llytHealthTool = null;
    target.ivKnowledgeLibrary = null;
    target.tvKnowledgeLibrary = null;
    target.tvKnowledgeLibrarySubtitle = null;
    target.ivMedicineCalculator = null;
    target.tvMedicineCalculator = null;
    target.tvMedicineCalculatorSubtitle = null;
    target.tvTechSupportPhone = null;

    // Removing each listener drops the anonymous listener, which captured target, so the views no
    // longer reference the fragment; the local references are then cleared.
    viewCloseHomePageMsg.setOnClickListener(null);
    viewCloseHomePageMsg = null;
    viewTeSeZhuTui1.setOnClickListener(null);
    viewTeSeZhuTui1 = null;
    viewTeSeZhuTui2.setOnClickListener(null);
    viewTeSeZhuTui2 = null;
    viewTeSeZhuTui3.setOnClickListener(null);
    viewTeSeZhuTui3 = null;
    viewYiQingDongTai.setOnClickListener(null);
    viewYiQingDongTai = null;
    viewTechSupportPhone.setOnClickListener(null);
    viewTechSupportPhone = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewKnowledgeLibrary.setOnClickListener(null);
    viewKnowledgeLibrary = null;
    viewMedicineCalculator.setOnClickListener(null);
    viewMedicineCalculator = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
  }
}
