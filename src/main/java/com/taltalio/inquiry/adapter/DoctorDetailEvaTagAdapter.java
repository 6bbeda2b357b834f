/*
 * Shows each review label followed by its count in parentheses. For example, label "Kind" with
 * count 12 becomes "Kind(12)".
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailEvaTagBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class DoctorDetailEvaTagAdapter extends RecyclerAdapter<DoctorDetailEvaTagBean> {
    public DoctorDetailEvaTagAdapter(int layoutResId, List<DoctorDetailEvaTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDetailEvaTagBean item) {
        helper.setText(R.id.tv_tag_content, item.getLabelName() + "(" + item.getLabelCount() + ")");
    }
}
