package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.e_2;
import com.bigkoo.pickerview.g.b_2;

/**
 * Stand-in for Android-PickerView's OptionsPickerBuilder (mangled name and methods as the code
 * calls them): {@code r} setLayoutRes, {@code f} isDialog, {@code n} setBgColor, {@code s}
 * setLineSpacingMultiplier, {@code C} setTextColorCenter, {@code k} setContentTextSize,
 * {@code b} build.
 */
public class a_2 {

    private final Context context;
    private final e_2 listener;
    private int layoutRes;
    private com.bigkoo.pickerview.e.a_2 customListener;
    private int backgroundColor = 0xFFFFFFFF;
    boolean dialog;
    float lineSpacing = 1.6f;
    int textColorCenter = 0xFF2A2A2A;
    int textSize = 18;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 r(int layoutRes, com.bigkoo.pickerview.e.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public a_2 f(boolean isDialog) {
        this.dialog = isDialog;
        return this;
    }

    public a_2 n(int color) {
        this.backgroundColor = color;
        return this;
    }

    public a_2 s(float lineSpacingMultiplier) {
        this.lineSpacing = lineSpacingMultiplier;
        return this;
    }

    public a_2 C(int color) {
        this.textColorCenter = color;
        return this;
    }

    public a_2 k(int size) {
        this.textSize = size;
        return this;
    }

    public <T> b_2<T> b() {
        return new b_2<>(context, layoutRes, customListener, listener, backgroundColor);
    }
}
