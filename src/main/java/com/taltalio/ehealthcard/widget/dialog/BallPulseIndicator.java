/*
 * Draws a row of coloured dots that shrink and grow in turn as a loading indicator. drawIndicator
 * places one dot per colour around the centre of the bounds, each at its current factor in scales.
 * createAnimators gives each dot a repeating animator that writes into scales and asks for a
 * redraw.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.taltalio.paysdk.R;

import java.util.ArrayList;

/**
 * 一排圆点依次缩放的加载指示器
 **/
public class BallPulseIndicator extends IndicatorDrawable {

    public static final float DEFAULT_SCALE = 1.0f;
    float radius;
    float spacing = 4;
    /**
     * Per-dot scale, written by the animators and read when drawing; its three slots allow at most
     * three colors.
     */
    private float[] scales = new float[]{DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE};

    private int[] colors;
    float startX;
    float centerY;

    public BallPulseIndicator() {
    }

    public BallPulseIndicator(Context context) {
        colors = context.getResources().getIntArray(R.array.indicatorColorArr);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // Computed once, on the first draw that gives nonzero results: bounds 100x60 with spacing
        // 4 give radius (60-8)/6 ≈ 8.67 and startX 50-21.33 ≈ 28.67, so the centres land at 28.67,
        // 50 and 71.33 and the middle dot sits on the centre.
        if (radius == 0) {
            radius = (Math.min(getBoundsWidth(), getBoundsHeight()) - spacing * 2) / 6;
        }
        if (startX == 0) {
            startX = (getBoundsWidth() / 2f) - (radius * 2 + spacing);
        }
        if (centerY == 0) {
            centerY = getBoundsHeight() / 2f;
        }
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Save and restore wrap each dot so its translate and scale do not add up across dots;
            // scaling after translating shrinks the dot about its own centre.
            canvas.save();
            canvas.translate(startX + radius * 2 * i + spacing * i, centerY);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>(colors.length);

        // Staggered start delays of 0, 120 and 240 ms on a 750 ms cycle from 1 to 0.3 and back
        // make the dots pulse one after another; repeat count -1 loops forever.
        int[] DELAY = new int[]{0, 120, 240};
        for (int i = 0; i < colors.length; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);

            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);

            scaleAnim.setStartDelay(DELAY[i]);
            putUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    redraw();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
