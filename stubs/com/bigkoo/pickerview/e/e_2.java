package com.bigkoo.pickerview.e;

import android.view.View;

/** Stand-in for Android-PickerView's OnOptionsSelectListener (mangled package; the code only passes lambdas). */
public interface e_2 {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
