package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for FlexibleDivider's HorizontalDividerItemDecoration: a line of one colour and height
 * under each row but the last, inset by left and right margins. Builder methods keep the mangled
 * names the code calls: {@code l} colorResId, {@code v} sizeResId, {@code D} marginResId, {@code y} build.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + marginLeft, top, parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        int color = 0xFFDDDDDD;
        int size = 2;
        int marginLeft;
        int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        /** colorResId */
        public Builder l(int colorId) {
            color = context.getResources().getColor(colorId);
            return this;
        }

        /** sizeResId */
        public Builder v(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        /** marginResId */
        public Builder D(int leftMarginId, int rightMarginId) {
            marginLeft = context.getResources().getDimensionPixelSize(leftMarginId);
            marginRight = context.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        /** build */
        public HorizontalDividerItemDecoration y() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
