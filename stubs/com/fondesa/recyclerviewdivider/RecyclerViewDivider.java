package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for fondesa's RecyclerViewDivider: lines of one colour and size between the cells of a
 * list or grid. Mangled names as the code calls them: {@code d} with, {@code c} color, {@code i}
 * size, {@code b()} build, {@code b(RecyclerView)} addTo.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    RecyclerViewDivider(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    public static Builder d(Context context) {
        return new Builder();
    }

    /** addTo */
    public void b(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = spans == 1 || (position >= 0 && position % spans == spans - 1);
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (spans > 1 ? size : 0), child.getBottom() + size, paint);
            if (spans > 1 && position % spans != spans - 1) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        int color = 0xFFDDDDDD;
        int size = 1;

        /** color */
        public Builder c(int color) {
            this.color = color;
            return this;
        }

        /** size in px */
        public Builder i(int size) {
            this.size = size;
            return this;
        }

        /** build */
        public RecyclerViewDivider b() {
            return new RecyclerViewDivider(this);
        }
    }
}
