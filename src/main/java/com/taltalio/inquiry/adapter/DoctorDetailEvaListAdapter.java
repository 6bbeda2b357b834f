/*
 * Binds one patient review per row: the avatar, patient name, creation time and review text, plus
 * a rating bar set from the rating string.
 */
package com.taltalio.inquiry.adapter;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailEvaListBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class DoctorDetailEvaListAdapter extends RecyclerAdapter<DoctorDetailEvaListBean> {
    public DoctorDetailEvaListAdapter(int layoutResId, List<DoctorDetailEvaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDetailEvaListBean item) {
        helper.setImageUrl(mContext, R.id.iv_item_eva_head, item.getAvatarUrl());
        helper.setText(R.id.tv_item_eva_name, item.getPatientName());
        helper.setText(R.id.tv_item_eva_time, item.getCreateTime());
        helper.setText(R.id.tv_item_eva_content, item.getTextEvaluation());
        AppCompatRatingBar appCompatRatingBar = helper.getView(R.id.item_evaluate_rating_bar);
        // The rating arrives as a string and goes through Float.parseFloat, so "4.5" becomes 4.5F,
        // while non-numeric text throws NumberFormatException.
        appCompatRatingBar.setRating(Float.parseFloat(item.getRating()));
    }
}
