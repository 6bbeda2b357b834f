package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Stand-in for NewbieGuide's Controller (mangled name): lays the guide pages one after another over
 * the activity, with the highlighted view cut out of a dimmed background. A guide with a label is
 * shown once unless it is set to always show. {@code k} remove.
 */
public class b_2 {

    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private FrameLayout overlay;
    private int current = -1;

    b_2(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.pages.isEmpty()) {
            return;
        }
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        showPage(0);
    }

    private void showPage(int index) {
        removeOverlay();
        current = index;
        final GuidePage page = builder.pages.get(index);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        overlay = new GuideLayout(builder.activity, page.highLightRect());
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), overlay, false);
            overlay.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().a(view, this);
            }
        }
        if (page.isEverywhereCancelable()) {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        } else {
            overlay.setClickable(true);
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        if (current + 1 < builder.pages.size()) {
            showPage(current + 1);
        } else {
            k();
        }
    }

    /** remove */
    public void k() {
        removeOverlay();
        current = -1;
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private static class GuideLayout extends FrameLayout {
        private final RectF hole;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            if (hole != null) {
                canvas.drawRect(hole, clear);
            }
        }
    }
}
