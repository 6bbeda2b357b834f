package com.lorvivan.ehui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three dots that pulse in turn while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD = 900;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        float radius = Math.min(cell, getHeight()) / 4f;
        long phase = System.currentTimeMillis() % PERIOD;
        for (int i = 0; i < 3; i++) {
            boolean lit = phase / (PERIOD / 3) == i;
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, lit ? radius : radius * 0.6f, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(PERIOD / 3);
        }
    }
}
