/*
 * Abstract animated drawable: subclasses paint the indicator using one shared white, anti-aliased
 * fill Paint and supply the ValueAnimators that drive it. start() creates the animators lazily, at
 * most once, re-attaches the update listeners registered through putUpdateListener, and starts
 * them only if none is already started. stop() removes the listeners and ends each started
 * animator. Every bounds change is copied into a fresh bounds rect, and the first non-zero width
 * and height become the intrinsic size.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndicatorDrawable extends Drawable implements Animatable {
    /**
     * Starts as the shared empty Rect. It is replaced, never mutated, so the shared instance is
     * not altered.
     */
    protected Rect bounds = EMPTY_BOUNDS;
    private static final Rect EMPTY_BOUNDS = new Rect();
    private Paint paint;
    protected int intrinsicWidth;
    protected int intrinsicHeight;
    private int alpha = 255;
    /**
     * Set after the first createAnimators() call, even if that call returned null, so the
     * animators are never rebuilt.
     */
    private boolean animatorsCreated;
    private ArrayList<ValueAnimator> animators;
    /**
     * Keeps each animator's listener so it can be re-added on every start, since stopAnimators()
     * removes all listeners.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();

    public IndicatorDrawable() {
        this.paint = new Paint();
        this.paint.setColor(0xffffffff);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    private void ensureAnimators() {
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Requires a non-null list; start() returns early before calling this when the list is null.
     */
    private boolean hasStartedAnimators() {
        for (ValueAnimator animator: animators) {
            if (animator.isStarted()) return true;
        }
        return false;
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);

            // Re-attaches the stored listener because a previous stop removed it.
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator: animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    // end() jumps each animator to its final value rather than leaving it
                    // mid-frame.
                    animator.end();
                }
            }
        }
    }

    /**
     * Takes effect on the next start, because listeners are attached only in startAnimators().
     */
    public void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    public int getCenterX() {
        return bounds.centerX();
    }

    public int getCenterY() {
        return bounds.centerY();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    public float getExactCenterX() {
        return bounds.exactCenterX();
    }

    @Override
    public boolean isRunning() {
        if (animators == null) return false;
        for (ValueAnimator animator: animators) {
            if (animator.isRunning()) return true;
        }
        return false;
    }

    public float getExactCenterY() {
        return bounds.exactCenterY();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public int getColor() {
        return paint.getColor();
    }

    public Rect getBoundsRect() {
        return bounds;
    }

    public int getBoundsHeight() {
        return bounds.height();
    }

    public int getBoundsWidth() {
        return bounds.width();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyBounds(bounds);
    }

    public void redraw() {
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Example: a first call with 0, 0, 100, 60 sets the intrinsic size to 100×60; a later 0, 0,
     * 200, 120 replaces the bounds but keeps the intrinsic size at 100×60.
     */
    public void setBoundsRect(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
        if (intrinsicWidth == 0) {
            intrinsicWidth = bounds.width();
        }
        if (intrinsicHeight == 0) {
            intrinsicHeight = bounds.height();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) return;
        // Repeated start() calls are no-ops while any animator is started, so listeners are not
        // added twice.
        if (!hasStartedAnimators()) {
            startAnimators();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    public void applyBounds(Rect rect) {
        setBoundsRect(rect.left, rect.top, rect.right, rect.bottom);
    }
}
