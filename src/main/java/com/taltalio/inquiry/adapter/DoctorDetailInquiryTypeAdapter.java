/*
 * Binds one consultation-type card per row from its bean: the icon resource, background resource
 * and title. The content text goes either to the money view or to the content line, depending on a
 * check on that text. Only the last data row gets extra horizontal padding.
 */
package com.taltalio.inquiry.adapter;

import android.graphics.ColorMatrix;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailInquiryTypeBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class DoctorDetailInquiryTypeAdapter extends RecyclerAdapter<DoctorDetailInquiryTypeBean> {
    public DoctorDetailInquiryTypeAdapter(int layoutResId, List<DoctorDetailInquiryTypeBean> data) {
        super(layoutResId, data);
        new ColorMatrix();
    }

    protected void convert(BaseViewHolder holder, DoctorDetailInquiryTypeBean bean) {
        holder.setImageResource(R.id.iv_inquriy_type_icon, bean.getImage());
        holder.setBackgroundRes(R.id.lin_doctor_detial_type_bg, bean.getBg());
        holder.setText(R.id.tv_inquriy_type_title, bean.getTitle());
        // In this branch the content is shown as the price and the content line is cleared. In the
        // other branch the price view is hidden and the content goes to the content line.
        if (bean.getContent().contains("")) {
            holder.setText(R.id.tv_inquriy_type_money, bean.getContent());
            holder.setGone(R.id.tv_inquriy_type_money, true);
            holder.setText(R.id.tv_inquriy_type_content, "");
        } else {
            holder.setGone(R.id.tv_inquriy_type_money, false);
            holder.setText(R.id.tv_inquriy_type_content, bean.getContent());
        }
        // Compares the holder's adapter position with the last data index. A match gets 20dp of
        // left and right padding, converted to pixels through ScreenUtil.dip2px.
        if (getData().size() - 1 == holder.getAdapterPosition()) {
            holder.getView(R.id.lin_doctor_detial_type).setPadding(ScreenUtil.dip2px(20.0F), 0, ScreenUtil.dip2px(20.0F), 0);
        }
    }
}
