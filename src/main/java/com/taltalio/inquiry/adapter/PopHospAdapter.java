/*
 * Fills a popup list of hospitals, writing each hospital name into the tv_dept_name view, hiding
 * the divider under the final row and marking chosen entries with an enabled label and a check
 * icon on the right.
 */
package com.taltalio.inquiry.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class PopHospAdapter extends RecyclerAdapter<Hospital> {

    public PopHospAdapter(List<Hospital> datas, int resId) {
        super(resId, datas);
    }

    /**
     * Compares against getItemCount() - 1; with four items, only index 3 counts as last, so only
     * that row's split line is hidden.
     */
    private final boolean isLastItem(int dataIndex) {
        int lastDataIndex = getItemCount() - 1;
        if (dataIndex == lastDataIndex) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Hospital item) {
        holder.setText(R.id.tv_dept_name, item.getName());
        holder.setVisible(R.id.v_split_line, !isLastItem(holder.getAdapterPosition()));
        TextView tvDeptName = holder.getView(R.id.tv_dept_name);
        tvDeptName.setEnabled(item.isChoose());
        // A value of 0 for a side removes any drawable there, so when a recycled row holds an
        // unchosen hospital, the check icon left from its earlier item is cleared.
        tvDeptName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                item.isChoose() ? R.drawable.inquiry_multi_dept_checked : 0,
                0);
    }
}
