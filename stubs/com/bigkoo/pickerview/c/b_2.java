package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.g_2;
import com.bigkoo.pickerview.g.c_2;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder (mangled name and methods as the code calls
 * them): {@code l} setDate, {@code x} setRangDate, {@code s} setLayoutRes, {@code n} setBgColor,
 * {@code t} setLineSpacingMultiplier, {@code B} setTextColorCenter, {@code k} setContentTextSize,
 * {@code b} build.
 */
public class b_2 {

    private final Context context;
    private final g_2 listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private int layoutRes;
    private a_2 customListener;
    private int backgroundColor = 0xFFFFFFFF;
    float lineSpacing = 1.6f;
    int textColorCenter = 0xFF2A2A2A;
    int textSize = 18;

    public b_2(Context context, g_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public b_2 l(Calendar date) {
        this.date = date;
        return this;
    }

    public b_2 x(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public b_2 s(int layoutRes, a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public b_2 n(int color) {
        this.backgroundColor = color;
        return this;
    }

    public b_2 t(float lineSpacingMultiplier) {
        this.lineSpacing = lineSpacingMultiplier;
        return this;
    }

    public b_2 B(int color) {
        this.textColorCenter = color;
        return this;
    }

    public b_2 k(int size) {
        this.textSize = size;
        return this;
    }

    public c_2 b() {
        return new c_2(context, layoutRes, customListener, listener, date, start, end, backgroundColor);
    }
}
