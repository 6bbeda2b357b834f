package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.g_2;
import com.scwang.smartrefresh.layout.b.i_2;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a container whose content can be pulled down to refresh
 * (and, when enabled, pulled up to load more). A child that is a RefreshHeader ({@link g_2}) is
 * shown above the content and told of each step. Mangled methods of the library are kept where
 * the code names them only that way: {@code L} setEnableLoadMore, {@code c0} setEnableRefresh,
 * {@code k0} setOnLoadMoreListener, {@code Q} finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private b_2 loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    private g_2 header;
    private View content;
    private float downY;
    private float offset;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof g_2 && header == null) {
                header = (g_2) child;
                header.d(new i_2() {
                }, headerHeight(), 0);
            } else if (content == null) {
                content = child;
            }
        }
    }

    private int headerHeight() {
        int height = header == null ? 0 : header.getView().getHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshState getState() {
        return state;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public SmartRefreshLayout k0(b_2 listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    /** setEnableLoadMore */
    public SmartRefreshLayout L(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** setEnableRefresh */
    public SmartRefreshLayout c0(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int shown = header == null ? 0 : header.c(SmartRefreshLayout.this, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveTo(0, false);
                        setState(RefreshState.None);
                    }
                }, Math.max(shown, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    /** finishLoadMore */
    public SmartRefreshLayout Q() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            moveTo(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) {
            header.e(this, old, newState);
        }
    }

    private void moveTo(float y, boolean dragging) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            int height = headerHeight();
            header.getView().setTranslationY(y - height);
            if (y >= 0) {
                header.i(dragging, height == 0 ? 0 : y / height, (int) y, height, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            header.getView().setTranslationY(offset - headerHeight());
        }
    }

    private boolean canPullDown() {
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && loadMoreListener != null && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None && state != RefreshState.PullDownToRefresh
                && state != RefreshState.ReleaseToRefresh && state != RefreshState.PullUpToLoad) {
            return super.onTouchEvent(ev);
        }
        int height = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (dy > 0 && canPullDown()) {
                    setState(dy >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveTo(dy, true);
                } else if (dy < 0 && canPullUp()) {
                    setState(RefreshState.PullUpToLoad);
                    moveTo(dy, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(height, false);
                    if (header != null) {
                        header.b(this, height, 0);
                        header.h(this, height, 0);
                    }
                    setState(RefreshState.Refreshing);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == RefreshState.PullUpToLoad && -offset >= touchSlop) {
                    moveTo(0, false);
                    setState(RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                } else {
                    moveTo(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
