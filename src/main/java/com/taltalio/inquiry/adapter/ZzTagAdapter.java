/*
 * Binds tag entities into RecyclerView items inflated from inquiry_item_tag, showing each name in
 * a TextView.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ZzTagEntity;

import java.util.List;

public class ZzTagAdapter extends CommonRecycleViewAdapter<ZzTagEntity> {

    public ZzTagAdapter(Context context, List<ZzTagEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_tag;
    }

    @Override
    protected void convert(CommonViewHolder holder, ZzTagEntity item, int position) {
        TextView view = (TextView) holder.getView(R.id.tv_tag_content);
        view.setText(item.getName());
        // isChoose is mapped to the view's selected state, so selector drawables or colors can
        // mark chosen tags.
        view.setSelected(item.isChoose());
    }
}
