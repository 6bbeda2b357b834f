/*
 * Spaces a RecyclerView list so its items read as one card, and can also set each item's
 * background. Every item gets the same left and right insets and the normal top and bottom gaps.
 * The first item takes the edge top gap, the last item takes the edge bottom gap, and an item that
 * is both takes both. All sizes go through DensityUtil2.dp2px on every call. Each background is a
 * drawable resource id, and -1 switches that background off. Layout calls getItemOffsets once per
 * child, and that call also sets the child's background.
 */
package com.taltalio.ehealthcard.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.utils.DensityUtil2;
import com.taltalio.healthxicheng.R;

public class CardItemDecoration extends RecyclerView.ItemDecoration {
    private int normalTop = 0;
    private int normalBottom = 0;
    private int left = 10, right = 10;
    private int edgeTop = 16;
    private int edgeBottom = 20;
    /**
     * The four background ids default to drawables in the app's resources. Any id set to -1 is
     * skipped, so the view keeps whatever background it already had.
     */
    private int allBackground = R.drawable.bg_ffffffff_all_0_normal;
    private int topAndBottomBackground = R.drawable.bg_ffffffff_all_8_normal;
    private int topBackground = R.drawable.bg_ffffffff_top_8_normal;
    private int bottomBackground = R.drawable.bg_ffffffff_bottom_8_normal;
    private boolean isFirstItem(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == 0;
    }
    private boolean isLastItem(View view, RecyclerView parent) {
        // Needs an attached adapter. With three items, the last position is 2.
        return parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //背景资源为-1时不设置背景；首尾item使用单独的背景和上下间距
        if (allBackground != -1)
        {
            // The general background goes on first and is then replaced for edge items. This way a
            // recycled view that was once first or last is reset when it is bound at a middle
            // position.
            view.setBackgroundResource(allBackground);
        }
        outRect.top = DensityUtil2.dp2px(normalTop);
        outRect.bottom = DensityUtil2.dp2px(normalBottom);
        outRect.left = DensityUtil2.dp2px(left);
        outRect.right = DensityUtil2.dp2px(right);
        // With one item, position 0 is also itemCount - 1, so both edge gaps and the combined
        // background apply. With three items, position 0 gets edgeTop, position 2 gets edgeBottom
        // and position 1 keeps the normal gaps.
        if (isFirstItem(view, parent) && isLastItem(view, parent)) {
            //如果这个Item，既是列表中的第一个，也是列表中的最后一个
            if (topAndBottomBackground != -1)
            {
                view.setBackgroundResource(topAndBottomBackground);
            }
            outRect.top = DensityUtil2.dp2px(edgeTop);
            outRect.bottom = DensityUtil2.dp2px(edgeBottom);
        } else if (isFirstItem(view, parent)) {
            //如果这个Item，仅仅是列表中的第一个
            if (topBackground != -1)
            {
                view.setBackgroundResource(topBackground);
            }
            outRect.top = DensityUtil2.dp2px(edgeTop);

        } else if (isLastItem(view, parent)) {
            //如果这个Item，仅仅是列表中的最后一个
            if (bottomBackground != -1)
            {
                view.setBackgroundResource(bottomBackground);
            }
            outRect.bottom = DensityUtil2.dp2px(edgeBottom);
        }
    }

    /**
     * Spacing-only form: all four backgrounds are -1, so no background is ever set, and the normal
     * top and bottom gaps stay 0.
     */
    public CardItemDecoration(int left, int right, int edgeTop, int edgeBottom) {
        this.left = left;
        this.right = right;
        this.edgeTop = edgeTop;
        this.edgeBottom = edgeBottom;
        allBackground = -1;
        topAndBottomBackground = -1;
        topBackground = -1;
        bottomBackground = -1;
    }

    public CardItemDecoration(int normalTop, int normalBottom, int left, int right, int edgeTop, int edgeBottom, int allBackground, int topAndBottomBackground, int topBackground, int bottomBackground) {
        this.normalTop = normalTop;
        this.normalBottom = normalBottom;
        this.left = left;
        this.right = right;
        this.edgeTop = edgeTop;
        this.edgeBottom = edgeBottom;
        this.allBackground = allBackground;
        this.topAndBottomBackground = topAndBottomBackground;
        this.topBackground = topBackground;
        this.bottomBackground = bottomBackground;
    }

    /**
     * Keeps every field default, including the resource backgrounds.
     */
    public CardItemDecoration() {
    }
}
