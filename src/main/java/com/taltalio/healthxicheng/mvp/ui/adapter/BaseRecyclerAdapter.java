/*
 * Base RecyclerView adapter that adds an optional single header view at adapter position 0 ahead
 * of a list of data items. Subclasses supply one item layout id and bind each item in convertItem.
 * When a header is set, every adapter position is shifted down by one before it indexes the data
 * list. Click and long-click listeners are attached once, when an item holder is created. In a
 * GridLayoutManager the header spans the full row.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * View type values: TYPE_HEAD appears only at position 0 and only while a header view is set.
     * Every other position uses TYPE_ITEM.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;

    protected Context context;

    protected List<T> datas;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * 头布局
     */
    private View headView;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        // Only the application context is kept, so the adapter does not hold a reference to the
        // Activity that created it. Item layouts are inflated with this context.
        this.context = context.getApplicationContext();
        this.datas = datas;
    }

    public BaseRecyclerAdapter(Context context) {
        // Starts with an empty, mutable list that loadData can later replace.
        this(context, new ArrayList());
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Maps the adapter position to a data index without a bounds check. The click listener uses
     * it.
     */
    private T getItemIndexOf(int position) {
        return datas.get(getRealPosition(position));
    }

    /**
     * Returns null when the shifted index is at or past the end of the data list, instead of
     * throwing.
     */
    public T getItem(int position) {
        if (getRealPosition(position) < datas.size()) {
            return datas.get(getRealPosition(position));
        }
        return null;
    }

    /**
     * 获取真实的索引数据
     */
    private int getRealPosition(int position) {
        // Example: with a header set, adapter position 3 maps to data index 2. Without a header
        // the position is used unchanged.
        return headView != null ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header row. For example, 5 items plus a header gives a count of 6.
        return headView != null ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    /**
     * 是否为头布局
     */
    private boolean isHeadView(int position) {
        return headView != null && position == 0;
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        // The header holder already wraps the caller's view, so there is nothing to bind. Both
        // arguments passed to convertItem are data-list indexes, not adapter positions.
        if (position == 0 && headView != null) {
            return;
        }
        convertItem(holder, datas.get(getRealPosition(position)), getRealPosition(position));
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the stored view directly and gets no item listeners, so taps on
        // the header are never reported as item clicks.
        if (viewType == TYPE_HEAD && headView != null) {
            return CommonViewHolder.create(context, headView);
        }

        CommonViewHolder holder = CommonViewHolder.createFromParent(context, parent, getLayoutId());
        setItemListeners(holder);
        return holder;
    }

    /**
     * If a different list is passed, the old list is cleared first, and that also empties any
     * caller still holding it. Passing the same instance keeps it intact, so a list changed in
     * place can simply be reloaded.
     */
    public void loadData(List<T> datas) {
        if (this.datas != null && this.datas != datas) {
            this.datas.clear();
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    private void setItemListeners(final CommonViewHolder holder) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns a negative value (NO_POSITION) while the holder
                    // is being removed or re-bound. The check skips clicks in that state. The
                    // position passed to the listener is the adapter position and includes the
                    // header offset.
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        onItemClickListener.onItemClick(getItemIndexOf(position), position);
                    }
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(holder);
                }
                // Returning false leaves the long press unconsumed, so the view's normal click can
                // still fire when the finger lifts.
                return false;
            }
        });
    }

    /**
     * 设置头布局
     */
    public void setHeadView(View headView) {
        // No notify call happens here, so the caller must refresh the adapter for a header change
        // to appear.
        this.headView = headView;
    }


    protected abstract int getLayoutId();

    protected abstract void convertItem(CommonViewHolder holder, T mData, int position);


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With a span count of 3, the header at position 0 takes all 3 spans and every item takes
        // 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeadView(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }

}
