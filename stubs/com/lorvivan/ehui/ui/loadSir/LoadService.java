package com.lorvivan.ehui.ui.loadSir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;

/**
 * Stand-in for LoadSir's LoadService: puts a layout in the content's place (same parent, index and
 * layout params) that holds the content; with no status views registered, the default state is
 * the content itself, so the reload listener (called from a status view's retry) is not kept.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;

    LoadService(View content, Callback.OnReloadListener onReloadListener) {
        this.content = content;
        loadLayout = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showDefault() {
        content.setVisibility(View.VISIBLE);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
