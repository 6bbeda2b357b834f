package com.lorvivan.ehui.ui.loadSir.callback;

import android.view.View;

/** Stand-in for LoadSir's Callback (a status view); the code uses only its reload listener. */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }
}
