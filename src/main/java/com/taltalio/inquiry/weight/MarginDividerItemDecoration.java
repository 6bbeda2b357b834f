/*
 * A RecyclerView decoration that draws a one-pixel line of a fixed color after every laid-out
 * child, shortened at both ends by marginStart and marginEnd. getItemOffsets reserves that pixel
 * below each item in VERTICAL mode, or to its right in HORIZONTAL mode. onDraw then paints the
 * lines into that gap beneath the items. setOrientation checks the orientation once, and both
 * methods read it.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带margin的分割线
 */
public class MarginDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItem";

    /**
     * VERTICAL draws horizontal lines below items; HORIZONTAL draws vertical lines to their right.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mMarginStart;
    private int mMarginEnd;
    private Drawable mDivider;
    private int mOrientation;

    public MarginDividerItemDecoration(Context context, @ColorRes int color, int orientation, int marginStart, int marginEnd) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(context.getResources().getColor(color));
        // A 1 by 1 size makes both intrinsic dimensions one pixel, which sets the line thickness
        // used for the offsets and the bounds.
        divider.setSize(1, 1);
        mDivider = divider;
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
        setOrientation(orientation);
    }

    //画竖的线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child whose right edge plus right margin is 300 gets a line from x 300 to
            // 301. It spans from paddingTop plus marginStart down to the height minus
            // paddingBottom and marginEnd.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top + mMarginStart, right, bottom - mMarginEnd);
            mDivider.draw(c);
        }
    }

    //画横的线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so the lines follow what is on screen, and the last
        // child gets a line too.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: bottom 120 with bottomMargin 8 gives a line from y 128 to 129. It runs from
            // paddingLeft plus marginStart to the width minus paddingRight and marginEnd.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left + mMarginStart, top, right - mMarginEnd, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (mOrientation == VERTICAL) {
            // One pixel below each item keeps the next item from covering its divider.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a layout manager there are no positioned children to follow, so nothing is
        // drawn.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    /**
     * 设置列表方向 水平or垂直
     */
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so mOrientation always holds one of the two
        // constants.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }
}
