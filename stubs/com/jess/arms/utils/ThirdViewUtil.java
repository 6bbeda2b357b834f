package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MVPArms' ThirdViewUtil: makes AutoLayout's views for layout tags. This build has no
 * AutoLayout, so it makes none and the system inflates every tag.
 */
public final class ThirdViewUtil {

    private ThirdViewUtil() {
    }

    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
