package com.taltalio.inquiry.adapter.recycler;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 问诊列表适配器基类：一种条目布局，子类在 convert 中绑定数据
 */
public abstract class RecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
