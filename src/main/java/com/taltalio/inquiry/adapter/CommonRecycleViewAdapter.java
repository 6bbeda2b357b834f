/*
 * RecyclerView adapter base with an optional single header view at adapter position 0. When a
 * header is set, each adapter position is shifted down by one to reach the data list, and the item
 * count grows by one. The header gets view type 1 and is never bound. All other rows inflate
 * getLayoutId(), get click and long-click listeners once when created, and are bound through the
 * abstract convert with the data index.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecycleViewAdapter<T>
        extends RecyclerView.Adapter<CommonViewHolder> {
    private static final int VIEW_TYPE_HEAD = 1;
    private static final int VIEW_TYPE_NORMAL = 2;
    private View mHeadView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    protected Context mContext;
    protected List<T> mDatas;

    public CommonRecycleViewAdapter(Context context) {
        this(context, new ArrayList());
    }

    public CommonRecycleViewAdapter(Context context, List<T> datas) {
        this.mContext = context.getApplicationContext();
        this.mDatas = datas;
    }

    /**
     * Maps an adapter position to its data item. For example, with a header, position 3 reads
     * mDatas.get(2).
     */
    private T getItemIndexOf(int position) {
        if (this.mHeadView != null) {
            position -= 1;
        }
        return this.mDatas.get(position);
    }

    private int getRealPosition(int position) {
        if (this.mHeadView != null) {
            position -= 1;
        }
        return position;
    }

    private boolean isHeadView(int position) {
        return (this.mHeadView != null) && (position == 0);
    }

    /**
     * The click listener reads the holder's adapter position at click time and ignores negative
     * values. It passes the shifted item but the unshifted adapter position to the listener.
     */
    private void setListener(CommonViewHolder vh) {
        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonRecycleViewAdapter.this.mOnItemClickListener != null) {
                    int pos = vh.getAdapterPosition();
                    if (pos >= 0) {
                        CommonRecycleViewAdapter.this.mOnItemClickListener.onItemClick(CommonRecycleViewAdapter.this.getItemIndexOf(pos), pos);
                    }
                }
            }
        });
        vh.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (CommonRecycleViewAdapter.this.mOnItemLongClickListener != null) {
                    CommonRecycleViewAdapter.this.mOnItemLongClickListener.onItemLongClick(vh);
                }
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire on release.
                return false;
            }
        });
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    public List<T> getDatas() {
        return this.mDatas;
    }

    /**
     * Returns null instead of throwing when the shifted index is past the end. For example, with a
     * header and 4 items, position 5 maps to index 4 and yields null.
     */
    public T getItem(int position) {
        if ((this.mHeadView == null ? position : position - 1) < this.mDatas.size()) {
            return this.mDatas.get(this.mHeadView != null ? position - 1 : position);
        }
        return null;
    }

    public int getItemCount() {
        if (this.mHeadView != null) {
            return this.mDatas.size() + 1;
        }
        return this.mDatas.size();
    }

    public int getItemViewType(int position) {
        if (isHeadView(position)) {
            return 1;
        }
        return 2;
    }

    protected abstract int getLayoutId();

    /**
     * When a different list is passed, the old list is cleared in place first, so any other
     * reference to that old list sees it emptied.
     */
    public void loadData(List<T> datas) {
        if (this.mDatas != null && this.mDatas != datas)
            this.mDatas.clear();
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * The header row is left as the caller built it. Other rows pass both the shifted item and the
     * shifted index to convert.
     */
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        if ((position == 0) && (this.mHeadView != null)) {
            return;
        }
        convert(holder, this.mDatas.get(this.mHeadView == null ? position : position - 1), this.mHeadView != null ? position - 1 : position);
    }

    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ((viewType == 1) && (this.mHeadView != null)) {
            return CommonViewHolder.createViewHolder(this.mContext, this.mHeadView);
        }
        CommonViewHolder holder = CommonViewHolder.createViewHolder(this.mContext, parent, getLayoutId());
        setListener(holder);
        return holder;
    }

    /**
     * Does not notify the RecyclerView, yet it changes the count and every position mapping at
     * once.
     */
    public void setHeadView(View headView) {
        this.mHeadView = headView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public static abstract interface OnItemLongClickListener {
        public abstract void onItemLongClick(RecyclerView.ViewHolder holder);
    }

    public static abstract interface OnItemClickListener<T> {
        public abstract void onItemClick(T item, int position);
    }
}
