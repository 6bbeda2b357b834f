/*
 * Restyles a Material TabLayout by giving each tab a custom view from item_tab_view, which holds a
 * text view and that tab's own indicator view in place of the built-in indicator. A Builder
 * gathers sizes, colours and flags, and build() applies them in one go. First the default
 * indicator is hidden. Then a listener is added that restyles a tab's text and shows or hides its
 * indicator whenever the selection changes. Finally a posted task swaps in the custom views and
 * styles the first tab as selected. Most numeric options treat 0 as not set and leave the view's
 * own value. The exceptions are the item margins and padding, which are always applied, and the
 * bold flags, which always set the typeface.
 */
package com.taltalio.ehealthcard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.healthxicheng.R;

public class TabStyler {
    /**
     * The builder itself is kept as the live config, so setters called on it after build() are
     * seen by later listener callbacks.
     */
    private Builder config;

    private TabStyler(Builder builder) {
        config = builder;
        setup();
    }

    private void setup() {
        // Without a TabLayout nothing is done, and build() returns a styler that has no effect.
        if (config.getTabLayout() != null) {
            TabLayout tabLayout = config.getTabLayout();
            tabLayout.setSelectedTabIndicatorHeight(0); //隐藏默认指示器
            initTabViews(tabLayout);
            addTabSelectionListener(tabLayout);
        }
    }

    //选择监听，修改自定义视图样式
    private void addTabSelectionListener(TabLayout tabLayout) {
        // Registered before the posted task sets custom views, so a callback that arrives for a
        // tab without one is skipped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                // setTextSize(float) treats the value as sp. A value of 0 leaves the current size.
                if (config.getSelectedTextSizeSP() != 0) {
                    tvTab.setTextSize(config.getSelectedTextSizeSP());
                }
                if (config.getSelectedTextColor() != 0) {
                    tvTab.setTextColor(config.getSelectedTextColor());
                }
                // Bold is applied in both directions, so every selection change resets the
                // typeface to match the flag.
                if (config.isSelectedBold()) {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The selected background stays after unselection unless a non-zero normal
                // background replaces it in onTabUnselected.
                if (config.getSelectedBackgroundColor() != 0) {
                    tvTab.setBackgroundColor(config.getSelectedBackgroundColor());
                }

                // Each tab has its own indicator view, and it is shown only on the selected tab.
                tab.getCustomView().findViewById(R.id.view_indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                if (config.getNormalTextSizeSP() != 0) {
                    tvTab.setTextSize(config.getNormalTextSizeSP());
                }
                if (config.getNormalTextColor() != 0) {
                    tvTab.setTextColor(config.getNormalTextColor());
                }
                if (config.isNormalTextBold()) {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                if (config.getNormalBackgroundColor() != 0) {
                    tvTab.setBackgroundColor(config.getNormalBackgroundColor());
                }

                tab.getCustomView().findViewById(R.id.view_indicator).setVisibility(View.GONE);
            }

            // Reselecting a tab changes nothing, since it already carries the selected style.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //自定义Tab视图并进行样式修改
    private void initTabViews(final TabLayout tabLayout) {
        // Posted, so it runs later on the UI thread and includes tabs added in the same pass as
        // build(). The selection listener is already in place by then.
        config.getTabLayout().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is taken as the strip that holds one view per
                    // tab. If it is not a LinearLayout, the cast throws and the catch below ends
                    // the pass.
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) { //一方面对自定义视图初始化，另一方面对指示器进行大小和margin和padding的调整。 重要
                        //1.初始化自定义tab-item
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        // A missing tab, or a missing custom view below, returns from run() and
                        // not just from this iteration, leaving this tab and every later one
                        // unstyled.
                        if(tab==null) return;
                        // The text is read before setCustomView, because the new view takes over
                        // the display and gets the text set explicitly.
                        CharSequence tabName=tab.getText();
                        tab.setCustomView(R.layout.item_tab_view);
                        if (tab.getCustomView() == null) return;
                        View tabView = tab.getCustomView();
                        TextView tvTab = (TextView) tabView.findViewById(R.id.tv_tab);
                        tvTab.setText(tabName);
                        // Every tab gets the normal background first. For the first tab it is then
                        // replaced by the selected background if one is set.
                        if (config.getNormalBackgroundColor() != 0) {
                            tvTab.setBackgroundColor(config.getNormalBackgroundColor());
                        }
                        View viewIndicator = tabView.findViewById(R.id.view_indicator);

                        // Index 0 is styled as selected without checking which tab is actually
                        // selected. If no selected colour is set, its text falls back to black.
                        if(i == 0){
                            //首项一般是选中状态
                            if (config.getSelectedTextColor() != 0) {
                                tvTab.setTextColor(config.getSelectedTextColor());
                            }else{
                                tvTab.setTextColor(Color.BLACK);
                            }
                            if (config.getSelectedTextSizeSP() != 0) {
                                tvTab.setTextSize(config.getSelectedTextSizeSP());
                            }
                            if (config.isSelectedBold()) {
                                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                            if (config.getSelectedBackgroundColor() != 0) {
                                tvTab.setBackgroundColor(config.getSelectedBackgroundColor());
                            }

                            viewIndicator.setVisibility(View.VISIBLE);
                        }else{
                            //2.正常初始状态
                            if (config.getNormalTextSizeSP() != 0) {
                                // Other tabs get no change to indicator visibility here, so their
                                // indicator keeps the visibility defined in item_tab_view.
                                tvTab.setTextSize(config.getNormalTextSizeSP());
                            }
                            if (config.getNormalTextColor() != 0) {
                                tvTab.setTextColor(config.getNormalTextColor());
                            }
                            if (config.isNormalTextBold()) {
                                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }

                        //3.修改viewIndicator的布局属性
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewIndicator.getLayoutParams();
                        // The params are cast to FrameLayout's, so view_indicator must sit
                        // directly inside a FrameLayout in item_tab_view, or the cast throws and
                        // the pass ends. Width, height and margins are written as pixel values
                        // with no conversion.
                        if (config.getIndicatorWith() != 0) {
                            layoutParams.width = config.getIndicatorWith();
                        }
                        if (config.getIndicatorHeight() != 0) {
                            layoutParams.height = config.getIndicatorHeight();
                        }
                        if (config.getIndicatorColor() != 0) {
                            viewIndicator.setBackgroundColor(config.getIndicatorColor());
                        }
                        if (config.getIndicatorMargin() != 0) {
                            layoutParams.rightMargin = config.getIndicatorMargin();
                            layoutParams.leftMargin = config.getIndicatorMargin();
                        }
                        // The drawable is set after the colour, so when both are given the
                        // drawable wins.
                        if (config.getIndicatorDrawable() != 0) {
                            viewIndicator.setBackgroundResource(config.getIndicatorDrawable());
                        }
                        //4.修改item自身的padding,margin等属性
                        tabStrip.getChildAt(i).setPadding(config.getTabItemPadding(), 0, config.getTabItemPadding(), 0);
                        // The padding above and these margins are applied even when 0, replacing
                        // whatever the tab view had. For example, padding 12 gives 12 px on both
                        // horizontal sides of every tab view.
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
                        layoutParams1.rightMargin = config.getTabItemMarginRight();
                        layoutParams1.leftMargin = config.getTabItemMarginLeft();
                        // A fixed width replaces the one TabLayout assigned, but only when it is
                        // non-zero.
                        if (config.getTabItemWith() != 0) {
                            layoutParams1.width = config.getTabItemWith();
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged. Tabs already styled keep their changes, and the
                    // rest stay as TabLayout built them.
                    e.printStackTrace(); //可能获取异常导致TabStyler设置失败
                }
            }
        });
    }



    /**
     * Collects every option through chainable setters that do no checks. Unset values stay 0 or
     * false, which the styler reads as not set or not bold.
     */
    public static class Builder {
        private Context context;
        private TabLayout tabLayout;

        //分类1：Indicator
        private int indicatorWith;
        /**
         * The indicator options are width, height and margin in pixels, a colour int and a
         * drawable resource id. They are applied to every tab's own indicator view.
         */
        private int indicatorHeight;
        private int indicatorMargin;
        private int indicatorColor;
        private int indicatorDrawable;

        //分类2：TabItem Normal
        private int normalBackgroundColor;
        /**
         * Text sizes are in sp. Colours are colour ints, not resource ids, because they go
         * straight to setTextColor and setBackgroundColor.
         */
        private int normalTextColor;
        private float normalTextSizeSP;
        private boolean normalTextBold;

        //分类3：TabItem Selected
        private int selectedBackgroundColor;
        /**
         * These selected values style the first tab at setup and any tab later selected.
         */
        private int selectedTextColor;
        private float selectedTextSizeSP;
        private boolean selectedBold;

        //分类4：TabItem
        private int tabItemMarginLeft;
        /**
         * Tab spacing in pixels. The margins go on the strip's child views, and the padding goes
         * on both horizontal sides of each.
         */
        private int tabItemMarginRight;
        private int tabItemPadding;
        private int tabItemWith;


        //预留
        private int reservedSize;
        private int reservedColor;

        /**
         * The context is only handed back by getContext(). The TabLayout is what build() styles,
         * and it may be null.
         */
        public Builder(Context context, TabLayout tabLayout) {
            this.context = context;
            this.tabLayout = tabLayout;
        }

        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        public Builder setIndicatorDrawable(int indicatorDrawable) {
            this.indicatorDrawable = indicatorDrawable;
            return this;
        }

        public Builder setIndicatorHeight(int indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
            return this;
        }

        public Builder setIndicatorMargin(int indicatorMargin) {
            this.indicatorMargin = indicatorMargin;
            return this;
        }

        public Builder setIndicatorWith(int indicatorWith) {
            this.indicatorWith = indicatorWith;
            return this;
        }

        public Builder setNormalBackgroundColor(int normalBackgroundColor) {
            this.normalBackgroundColor = normalBackgroundColor;
            return this;
        }

        public Builder setNormalTextBold(boolean normalTextBold) {
            this.normalTextBold = normalTextBold;
            return this;
        }

        public Builder setNormalTextColor(int normalTextColor) {
            this.normalTextColor = normalTextColor;
            return this;
        }

        public Builder setNormalTextSizeSP(float normalTextSizeSP) {
            this.normalTextSizeSP = normalTextSizeSP;
            return this;
        }

        public Builder setSelectedBackgroundColor(int selectedBackgroundColor) {
            this.selectedBackgroundColor = selectedBackgroundColor;
            return this;
        }

        public Builder setSelectedBold(boolean selectedBold) {
            this.selectedBold = selectedBold;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setSelectedTextSizeSP(float selectedTextSizeSP) {
            this.selectedTextSizeSP = selectedTextSizeSP;
            return this;
        }

        public Builder setTabItemMarginLeft(int tabItemMarginLeft) {
            this.tabItemMarginLeft = tabItemMarginLeft;
            return this;
        }

        public Builder setTabItemMarginRight(int tabItemMarginRight) {
            this.tabItemMarginRight = tabItemMarginRight;
            return this;
        }

        public Builder setTabItemPadding(int tabItemPadding) {
            this.tabItemPadding = tabItemPadding;
            return this;
        }

        public Builder setTabItemWith(int tabItemWith) {
            this.tabItemWith = tabItemWith;
            return this;
        }

        /**
         * Builds and applies in one step: the styler's constructor calls setup, so the returned
         * object needs no further calls.
         */
        public TabStyler build() {
            return new TabStyler(this);
        }

        /**
         * The private getters are still reachable from TabStyler because it encloses Builder.
         */
        private int getIndicatorWith() {
            return indicatorWith;
        }

        private int getIndicatorHeight() {
            return indicatorHeight;
        }

        private int getIndicatorMargin() {
            return indicatorMargin;
        }

        private int getIndicatorColor() {
            return indicatorColor;
        }

        private int getIndicatorDrawable() {
            return indicatorDrawable;
        }

        private int getNormalBackgroundColor() {
            return normalBackgroundColor;
        }

        private int getNormalTextColor() {
            return normalTextColor;
        }

        private int getSelectedBackgroundColor() {
            return selectedBackgroundColor;
        }

        private int getSelectedTextColor() {
            return selectedTextColor;
        }

        private int getTabItemMarginLeft() {
            return tabItemMarginLeft;
        }

        private int getTabItemMarginRight() {
            return tabItemMarginRight;
        }

        private int getTabItemWith() {
            return tabItemWith;
        }

        private TabLayout getTabLayout() {
            return tabLayout;
        }

        public Context getContext() {
            return context;
        }

        public float getNormalTextSizeSP() {
            return normalTextSizeSP;
        }

        public float getSelectedTextSizeSP() {
            return selectedTextSizeSP;
        }

        public int getTabItemPadding() {
            return tabItemPadding;
        }

        public boolean isNormalTextBold() {
            return normalTextBold;
        }

        private boolean isSelectedBold() {
            return selectedBold;
        }


    }

}
