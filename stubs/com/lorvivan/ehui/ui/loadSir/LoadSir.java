package com.lorvivan.ehui.ui.loadSir;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;

/**
 * Stand-in for LoadSir (moved into the ehui package): wraps an Activity's content view or a view
 * in a status layout and hands back the LoadService that switches it.
 */
public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup frame = ((Activity) target).findViewById(android.R.id.content);
            content = frame.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        return new LoadService(content, onReloadListener);
    }
}
