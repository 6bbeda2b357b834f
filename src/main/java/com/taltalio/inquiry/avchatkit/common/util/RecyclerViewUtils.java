/*
 * Smoothly scrolls a list so a chosen position lands at its top edge, registering itself as the
 * list's scroll listener. A target past the last visible item is first scrolled into view while
 * its position and a flag are stored. When scrolling turns idle, the listener calls
 * smoothMoveToPosition again, which then takes the visible-item branch to align it.
 */
package com.taltalio.inquiry.avchatkit.common.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils extends RecyclerView.OnScrollListener {
    private RecyclerView mRecyclerView;

    private int mToPosition;
    private boolean mShouldScroll;

    public RecyclerViewUtils(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        mRecyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0: scroll idle
        if (mShouldScroll && newState == 0) {
            // The flag is cleared before the second call, so that pass runs once unless it again
            // stores a target beyond the visible range.
            mShouldScroll = false;
            smoothMoveToPosition(mToPosition);
        }
    }

    public void smoothMoveToPosition(int n) {
        //获取第一个可见view的位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //获取最后一个可见view的位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() -
            1));
        if (n < firstItem) {    //jump to the previous item
            //如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {    //jump to the visible item
            // For example, with first visible 10 and target 13, movePosition 3 picks child 3, and
            // scrolling by its top offset brings it to the top.
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                //smoothScrollBy 来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {    //jump to the next item
            //如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            //再通过onScrollStateChanged控制再次调用当前方法进入上面的else条件分支
            mRecyclerView.smoothScrollToPosition(n);
            mToPosition = n;
            mShouldScroll = true;
        }
    }
}
