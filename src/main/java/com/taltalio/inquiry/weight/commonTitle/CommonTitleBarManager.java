package com.taltalio.inquiry.weight.commonTitle;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.DensityUtil;

/**
 * 通用标题栏：返回按钮、中间视图、右侧图标或文字，底部分割线；由 Builder 插入到页面根布局顶部
 */
public class CommonTitleBarManager {
    private final LinearLayout titleBar;
    private final View middlerView;
    private final TextView rightTextView;
    private final View titleLine;

    private CommonTitleBarManager(Builder builder) {
        Context context = builder.root.getContext();
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.VERTICAL);
        titleBar.setBackgroundColor(builder.backgroundColor == 0 ? Color.WHITE
                : context.getResources().getColor(builder.backgroundColor));

        FrameLayout bar = new FrameLayout(context);
        titleBar.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        if (builder.leftDrawable != 0) {
            ImageView back = new ImageView(context);
            back.setImageResource(builder.leftDrawable);
            back.setScaleType(ImageView.ScaleType.CENTER);
            back.setOnClickListener(builder.leftClickListener);
            left.addView(back, new LinearLayout.LayoutParams(DensityUtil.dip2px(48), ViewGroup.LayoutParams.MATCH_PARENT));
            if (builder.showSpliteLine) {
                View split = new View(context);
                split.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
                left.addView(split, new LinearLayout.LayoutParams(1, DensityUtil.dip2px(20)));
            }
        }
        bar.addView(left, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        middlerView = builder.middlerView;
        if (middlerView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.leftMargin = DensityUtil.dip2px(60);
            params.rightMargin = DensityUtil.dip2px(60);
            bar.addView(middlerView, params);
        }

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
        right.setOnClickListener(builder.rightClickListener);
        right.setVisibility(builder.showRightView ? View.VISIBLE : View.GONE);
        if (builder.rightDrawable != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.rightDrawable);
            right.addView(icon);
        }
        rightTextView = new TextView(context);
        rightTextView.setTextSize(14);
        rightTextView.setText(builder.rightText);
        if (builder.rightTextColor != 0) {
            rightTextView.setTextColor(context.getResources().getColor(builder.rightTextColor));
        }
        right.addView(rightTextView);
        bar.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        titleLine = new View(context);
        titleLine.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        titleLine.setVisibility(builder.showTitleLine ? View.VISIBLE : View.GONE);
        titleBar.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        builder.root.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public <T extends View> T getMiddlerView(Class<T> clazz) {
        return clazz.cast(middlerView);
    }

    public void hidenTitleLine(boolean hiden) {
        titleLine.setVisibility(hiden ? View.GONE : View.VISIBLE);
    }

    public void setRightTextView(String text) {
        rightTextView.setText(text);
    }

    /**
     * 右侧文字后加下拉箭头（可点击切换）
     */
    public void setRightTextViewDrawable(Context context) {
        rightTextView.setCompoundDrawablePadding(DensityUtil.dip2px(4));
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.inquiry_title_arrow_down, 0);
    }

    public static class Builder {
        private final ViewGroup root;
        private int leftDrawable;
        private int backgroundColor;
        private View middlerView;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private boolean showTitleLine = true;
        private boolean showSpliteLine = true;
        private boolean showRightView;
        private int rightDrawable;
        private String rightText;
        private int rightTextColor;

        public Builder(ViewGroup root) {
            this.root = root;
        }

        public Builder setLeftDrawable(int drawableRes) {
            this.leftDrawable = drawableRes;
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setMiddlerView(View view) {
            this.middlerView = view;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder hidenTitleLine() {
            this.showTitleLine = false;
            return this;
        }

        public Builder hidenSpliteLine() {
            this.showSpliteLine = false;
            return this;
        }

        public Builder showRightView(boolean show) {
            this.showRightView = show;
            return this;
        }

        public Builder setRightDrawable(int drawableRes) {
            this.rightDrawable = drawableRes;
            return this;
        }

        public Builder showRightTextView(String text, int colorRes) {
            this.rightText = text;
            this.rightTextColor = colorRes;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public CommonTitleBarManager build() {
            return new CommonTitleBarManager(this);
        }
    }
}
