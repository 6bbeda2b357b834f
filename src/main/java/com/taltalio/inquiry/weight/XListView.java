package com.taltalio.inquiry.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalio.inquiry.utils.DensityUtil;

/**
 * 可下拉刷新、滑到底部加载更多的列表：到顶后下拉超过 60dp 松手刷新，最后一项可见时加载下一页，横向滑过 60dp 报左滑/右滑
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE_DP = 60;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        void onLeftSlip();

        void onRightSlip();
    }

    private IXListViewListener listener;
    private final TextView footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY = -1;
    private float downX = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(13);
        footer.setPadding(0, DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12));
        // the pull-down header row, position 0 of the list (its owners' item clicks count from 1)
        addHeaderView(new View(context), null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        updateFooter();
    }

    /**
     * 没有数据：不显示加载更多
     */
    public void noData() {
        noMoreData = true;
        footer.setText("");
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (!pullLoadEnable) {
            footer.setText("");
        } else if (noMoreData) {
            footer.setText("没有更多了");
        } else {
            footer.setText(loading ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && ev.getRawY() - downY > DensityUtil.dip2px(PULL_DISTANCE_DP)) {
                    refreshing = true;
                    noMoreData = false;
                    updateFooter();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (downX >= 0 && listener != null) {
                    // a mostly sideways swipe of at least the pull distance
                    float dx = ev.getRawX() - downX;
                    if (Math.abs(dx) > DensityUtil.dip2px(PULL_DISTANCE_DP) && Math.abs(dx) > 2 * Math.abs(ev.getRawY() - downY)) {
                        if (dx < 0) {
                            listener.onLeftSlip();
                        } else {
                            listener.onRightSlip();
                        }
                    }
                }
                downY = -1;
                downX = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullLoadEnable && !noMoreData && !loading && !refreshing && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            updateFooter();
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
