package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the NIM UI kit's own copy of BRVAH (the kit ships it under its package): BaseQuickAdapter is
 * the BRVAH stand-in's adapter with what the kit's copy adds: one header row above the items, binding
 * to a RecyclerView, an empty view from a layout, click listeners that are handed this class, and a
 * full redraw when the rows just added are all the list has.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public static final int HEADER_VIEW = 0x00000111;

    private LinearLayout mHeaderLayout;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Shows view as the only header row, above the items.
     */
    public void setHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.removeAllViews();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * When everything shown is what was just added (the list had been emptied by its owner),
     * the whole list is redrawn.
     */
    @Override
    public void addData(Collection<? extends T> newData) {
        super.addData(newData);
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /**
     * The empty view inflated from a layout into the bound RecyclerView.
     */
    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    /**
     * Types a lambda given here as the kit's listener, which is handed this class.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    // ---- the header row

    @Override
    public int getItemViewType(int position) {
        if (!showsEmptyView() && position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != HEADER_VIEW) {
            super.onBindViewHolder(holder, position);
        }
    }

    public interface OnItemClickListener extends com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            onItemClick((BaseQuickAdapter) adapter, view, position);
        }
    }

    public interface OnItemChildClickListener extends com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            onItemChildClick((BaseQuickAdapter) adapter, view, position);
        }
    }
}
