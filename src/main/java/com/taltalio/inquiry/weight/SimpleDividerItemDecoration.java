/*
 * Separates RecyclerView items with a solid-colour horizontal strip. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints the colour loaded in the constructor
 * into that gap. Each strip spans the list's width between its left and right padding.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;

/**
 * <pre>
 *     desc  : 自定义项目Decoration
 * </pre>
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    private Paint dividerPaint;

    public SimpleDividerItemDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.colorFFF5F5F5));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.inquiry_divider_height);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops before the last attached child, so no strip is drawn under it even though
        // its bottom space is still reserved; with three children only two strips are painted, and
        // with zero or one none are.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
