package com.bigkoo.pickerview.e;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener (mangled name). */
public interface g_2 {
    void onTimeSelect(Date date, View v);
}
