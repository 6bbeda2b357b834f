package com.bigkoo.pickerview.e;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener (mangled name): binds the custom picker layout. */
public interface a_2 {
    void customLayout(View v);
}
