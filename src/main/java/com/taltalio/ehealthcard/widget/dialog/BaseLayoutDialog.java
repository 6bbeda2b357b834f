/*
 * Plain dialog base that, inside its constructor, inflates the subclass's layout, sets it as the
 * content, and then calls bindViews() and initData() in that order. Because all of this runs in
 * the superclass constructor, both hooks run before the subclass's own field initializers.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class BaseLayoutDialog extends Dialog {
    private View rootView;

    public BaseLayoutDialog(@NonNull Context context) {
        super(context);
        initRootView(context);
    }

    public BaseLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initRootView(context);
    }

    private void initRootView(Context context) {
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        setContentView(rootView);
        bindViews();
        initData();
    }

    /**
     * The return type is inferred from the assignment target, so callers need no explicit cast.
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    @LayoutRes
    public abstract int getLayoutRes();
    public abstract void bindViews();
    public abstract void initData();

    /**
     * Width is in pixels and is written back through setAttributes so the window picks it up.
     */
    public void setWidth(int width) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = width;
        dialogWindow.setAttributes(layoutParams);
    }
}
