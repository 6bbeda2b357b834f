package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.entity.SectionEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * Stand-in for the NIM UI kit's own copy of BRVAH (the kit ships it under its package): BaseSectionQuickAdapter
 * is the BRVAH stand-in's section adapter over the kit's section items and holders.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseSectionQuickAdapter<T, K> {

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, sectionHeadResId, data);
    }
}
