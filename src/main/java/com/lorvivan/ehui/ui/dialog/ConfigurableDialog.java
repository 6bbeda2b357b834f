package com.lorvivan.ehui.ui.dialog;

import android.app.Activity;

/**
 * A waiting dialog a screen shows over itself while it works and dismisses when done.
 */
public interface ConfigurableDialog {

    void show(Activity activity);

    void dismiss(Activity activity);
}
