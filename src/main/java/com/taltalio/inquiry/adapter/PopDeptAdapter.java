/*
 * Fills a popup list of departments: each row shows the department name, hides the divider under
 * the final row, and marks chosen entries with an enabled label and a check icon on the right.
 */
package com.taltalio.inquiry.adapter;

import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class PopDeptAdapter extends RecyclerAdapter<Depart> {

    public PopDeptAdapter(List<Depart> datas, int resId) {
        super(resId, datas);
    }

    /**
     * Compares against getItemCount() - 1; with three items, only index 2 counts as last, so only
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
    protected void convert(BaseViewHolder holder, Depart item) {
        holder.setText(R.id.tv_dept_name, item.getDeptName());
        holder.setVisible(R.id.v_split_line, !isLastItem(holder.getAdapterPosition()));
        TextView tvDeptName = holder.getView(R.id.tv_dept_name);
        tvDeptName.setEnabled(item.isChoose());
        // A value of 0 for a side removes any drawable there, so when a recycled row holds an
        // unchosen department, the check icon left from its earlier item is cleared.
        tvDeptName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                item.isChoose() ? R.drawable.inquiry_multi_dept_checked : 0,
                0);
    }
}
