package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taltalio.inquiry.R;

import java.util.List;

/**
 * 问诊卡片上的患者标签
 */
public class LabelAdapter extends CommonRecycleViewAdapter<String> {

    public LabelAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_tag;
    }

    @Override
    protected void convert(CommonViewHolder holder, String item, int position) {
        TextView view = (TextView) holder.getView(R.id.tv_tag_content);
        view.setText(item);
    }
}
