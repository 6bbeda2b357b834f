package com.taltalio.inquiry.weight;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 样式：指示条颜色/高度/宽度/图形，选中与未选中标签的字色、字号、粗细和底色
 */
public class TabLayoutHelper {
    private final Builder builder;

    private TabLayoutHelper(Builder builder) {
        this.builder = builder;
        TabLayout tabLayout = builder.tabLayout;
        if (builder.indicatorDrawable != 0) {
            tabLayout.setSelectedTabIndicator(builder.indicatorDrawable);
        }
        tabLayout.setSelectedTabIndicatorColor(builder.indicatorColor);
        tabLayout.setSelectedTabIndicatorHeight(builder.indicatorHeight);
        tabLayout.setTabIndicatorFullWidth(builder.indicatorWidth <= 0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            style(tabLayout.getTabAt(i), i == tabLayout.getSelectedTabPosition());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                style(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                style(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void style(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        TextView textView;
        if (tab.getCustomView() instanceof TextView) {
            textView = (TextView) tab.getCustomView();
        } else {
            textView = new TextView(builder.activity);
            textView.setGravity(Gravity.CENTER);
            tab.setCustomView(textView);
        }
        textView.setText(tab.getText());
        textView.setTextColor(selected ? builder.selectedTextColor : builder.normalTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? builder.selectedTextSizeSP : builder.normalTextSizeSP);
        boolean bold = selected ? builder.selectedBold : builder.normalTextBold;
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setBackgroundColor(selected ? builder.selectedBackgroundColor : builder.normalBackgroundColor);
    }

    public static class Builder {
        private final Activity activity;
        private final TabLayout tabLayout;
        private int indicatorColor;
        private int indicatorHeight;
        private int indicatorWidth;
        private int indicatorDrawable;
        private int normalTextColor;
        private int selectedTextColor;
        private boolean normalTextBold;
        private boolean selectedBold;
        private int normalTextSizeSP = 14;
        private int selectedTextSizeSP = 14;
        private int selectedBackgroundColor;
        private int normalBackgroundColor;

        public Builder(Activity activity, TabLayout tabLayout) {
            this.activity = activity;
            this.tabLayout = tabLayout;
        }

        public Builder setIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setIndicatorHeight(int px) {
            indicatorHeight = px;
            return this;
        }

        public Builder setIndicatorWith(int px) {
            indicatorWidth = px;
            return this;
        }

        public Builder setIndicatorDrawable(int drawableRes) {
            indicatorDrawable = drawableRes;
            return this;
        }

        public Builder setNormalTextColor(int color) {
            normalTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setNormalTextBold(boolean bold) {
            normalTextBold = bold;
            return this;
        }

        public Builder setSelectedBold(boolean bold) {
            selectedBold = bold;
            return this;
        }

        public Builder setNormalTextSizeSP(int sp) {
            normalTextSizeSP = sp;
            return this;
        }

        public Builder setSelectedTextSizeSP(int sp) {
            selectedTextSizeSP = sp;
            return this;
        }

        public Builder setSelectedBackgroundColor(int color) {
            selectedBackgroundColor = color;
            return this;
        }

        public Builder setNormalBackgroundColor(int color) {
            normalBackgroundColor = color;
            return this;
        }

        public TabLayoutHelper build() {
            return new TabLayoutHelper(this);
        }
    }
}
