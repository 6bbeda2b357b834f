package com.taltalio.ehealthcard.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list with section headers: each row that starts a new header id is shown under its section's
 * header, and while sticky the header of the first visible row stays pinned over the top of the
 * list. The rows scroll in a wrapped {@link XListView}.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final XListView list;
    private final FrameLayout pinned;
    private StickyHeaderAdapter adapter;
    private boolean headersSticky = true;
    private boolean drawingListUnderStickyHeader = true;
    private long pinnedId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new XListView(context);
        pinned = new FrameLayout(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pinned, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedHeader();
            }
        });
    }

    public ListView getWrappedList() {
        return list;
    }

    public void setAdapter(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(new SectionAdapter());
    }

    public void setAreHeadersSticky(boolean sticky) {
        headersSticky = sticky;
        updatePinnedHeader();
    }

    public void setDrawingListUnderStickyHeader(boolean drawUnder) {
        drawingListUnderStickyHeader = drawUnder;
        requestLayout();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        list.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset = drawingListUnderStickyHeader || pinned.getVisibility() != VISIBLE ? 0 : pinned.getMeasuredHeight();
        if (list.getPaddingTop() != offset) {
            list.setPadding(list.getPaddingLeft(), offset, list.getPaddingRight(), list.getPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private boolean startsSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private void updatePinnedHeader() {
        int first = list.getFirstVisiblePosition() - list.getHeaderViewsCount();
        if (!headersSticky || adapter == null || adapter.getCount() == 0) {
            pinned.removeAllViews();
            pinned.setVisibility(GONE);
            pinnedId = Long.MIN_VALUE;
            return;
        }
        first = Math.max(0, Math.min(first, adapter.getCount() - 1));
        long id = adapter.getHeaderId(first);
        if (id != pinnedId || pinned.getChildCount() == 0) {
            pinned.removeAllViews();
            pinned.addView(adapter.getHeaderView(first, null, pinned));
            pinnedId = id;
        }
        pinned.setVisibility(VISIBLE);
    }

    /** The rows of the section adapter: the row's own view, with its header above it where a section starts. */
    private class SectionAdapter extends BaseAdapter {

        SectionAdapter() {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    pinnedId = Long.MIN_VALUE;
                    updatePinnedHeader();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            View item = row.getChildCount() > 0 ? row.getChildAt(row.getChildCount() - 1) : null;
            row.removeAllViews();
            if (startsSection(position)) {
                row.addView(adapter.getHeaderView(position, null, row));
            }
            row.addView(adapter.getView(position, item, row));
            return row;
        }
    }
}
