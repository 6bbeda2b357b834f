/*
 * A GridView that allows vertical over-scroll of up to 200 density-independent pixels, converted
 * to pixels, in place of the limit the framework passes in; horizontal over-scroll is left
 * unchanged.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ReboundGridView extends GridView {
    private Context mContext;
    private static int maxOverOffset = 200;//GridView最大滑动距离
    private int mMaxOverOffset;

    public ReboundGridView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ReboundGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ReboundGridView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Called from every constructor after mContext is set. Example: density 2.0 gives a 400 pixel
     * limit.
     */
    private void initView() {
        //按屏幕密度换算最大滑动距离
        mMaxOverOffset = (int) (mContext.getResources().getDisplayMetrics().density * maxOverOffset);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only maxOverScrollY is replaced, and the result still comes from the GridView
        // implementation.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, mMaxOverOffset, isTouchEvent);
    }
}
