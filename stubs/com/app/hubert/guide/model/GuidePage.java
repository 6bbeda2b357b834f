package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import e.b.a.a.e.d_2;

/**
 * Stand-in for NewbieGuide's GuidePage: one page of a guide (its layout, the views it highlights,
 * whether a tap anywhere closes it). Mangled names as the code calls them: {@code D} newInstance,
 * {@code j} addHighLight, {@code I} setLayoutRes, {@code J} setOnLayoutInflatedListener,
 * {@code G} setEverywhereCancelable.
 */
public class GuidePage {

    int layoutRes;
    boolean everywhereCancelable = true;
    d_2 onLayoutInflatedListener;
    View highLight;
    HighLight.Shape shape;
    int round;
    int padding;

    public static GuidePage D() {
        return new GuidePage();
    }

    public GuidePage j(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.highLight = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        return this;
    }

    public GuidePage I(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage J(d_2 listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage G(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public d_2 getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    /** The highlighted view's bounds on screen, padded, or null without one. */
    public RectF highLightRect() {
        if (highLight == null) {
            return null;
        }
        int[] location = new int[2];
        highLight.getLocationInWindow(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + highLight.getWidth() + padding, location[1] + highLight.getHeight() + padding);
    }
}
