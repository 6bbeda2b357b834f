/*
 * Base for quick adapters that fixes the holder type to CustomViewHolder, so subclasses can call
 * its loadImage helper. Each constructor passes its arguments straight to BaseQuickAdapter.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 项目 healthxicheng
 */
public abstract class RecyclerAdapter<T> extends BaseQuickAdapter<T, CustomViewHolder> {

    public RecyclerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public RecyclerAdapter(@Nullable List data) {
        super(data);
    }

    public RecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
