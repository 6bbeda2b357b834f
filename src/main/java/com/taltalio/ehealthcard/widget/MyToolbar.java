/*
 * Toolbar that, on every construction path, sets its minimum height from the theme's action bar
 * size and its navigation icon from a styled attribute, with a default drawable when the attribute
 * is absent.
 */
package com.taltalio.ehealthcard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.taltalio.healthxicheng.R;

public class MyToolbar extends Toolbar {
    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with the AppCompat toolbar style attribute, so
        // initAttributes runs exactly once whichever constructor is used.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public MyToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        //利用系统的属性获取ActionBar的高度，取不到时使用72dp
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme has no actionBarSize. Passing true follows
        // references, so tv.data holds the final dimension.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        else {
            actionBarHeight = com.jess.arms.utils.ArmsUtils.dip2px(context, 72f);
        }
        return actionBarHeight;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_base_my_toolbar);
        int navigationIcon = typedArray.getResourceId(0, R.drawable.common_base_arrow_white_left); //默认白色的返回箭头
        // The resource id is read before recycle, because the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();
        setMinimumHeight(getActionBarHeight(context));
        setNavigationIcon(navigationIcon);
    }

}
