package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * Stand-in for the NIM UI kit's recycler adapter with several item kinds: the subclass says the
 * kind of each item and makes the row for a kind.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemFetchLoadAdapter(List<T> data) {
        super(0, data);
    }

    protected abstract int getViewType(T item);

    protected abstract K createMultiItemHolder(ViewGroup parent, int viewType);

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createMultiItemHolder(parent, viewType);
    }
}
