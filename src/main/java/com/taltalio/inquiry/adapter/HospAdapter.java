/*
 * Binds hospitals to list rows with name and level, and hides the divider under the last row. It
 * also holds a public key string with a getter and setter.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class HospAdapter extends RecyclerAdapter<Hospital> {

    public String key;

    public HospAdapter(List<Hospital> data, int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * Compares against the current item count, so the answer changes as items are added or
     * removed.
     */
    private boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital item) {
        helper.setText(R.id.tv_name, item.getName());

        helper.setText(R.id.tv_hosp_desc, item.getHospLevel());

        // With five items, positions 0 to 3 show the divider and position 4 hides it.
        helper.setVisible(R.id.v_split_line, !isLastItem(helper.getAdapterPosition()));

    }
}
