/*
 * Lists departments to choose from and marks each one as checked or not. The state shows in two
 * ways: the name view is enabled only when checked, and a checkmark drawable appears on its right.
 * The divider under the last row is hidden.
 */
package com.taltalio.inquiry.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MultiDeptChoiceAdapter extends RecyclerAdapter<SwitchDeptEntity> {

    public MultiDeptChoiceAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    private boolean isLastItem(int position) {
        return position == getItemCount() - 1;
    }


    @Override
    protected void convert(BaseViewHolder helper, SwitchDeptEntity item) {
        TextView tvDeptName = (TextView) helper.getView(R.id.tv_dept_name);
        // Enabling the view only when checked lets the layout style checked and unchecked names
        // differently.
        tvDeptName.setEnabled(item.isChecked());
        // A resource id of 0 means no drawable, so unchecked rows show no checkmark and checked
        // rows show it on the right.
        tvDeptName.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isChecked() ? R.drawable.inquiry_multi_dept_checked : 0, 0);
        tvDeptName.setText(item.getSwitchName());

        // Only the row at position getItemCount() - 1 hides its divider; every other row shows it.
        helper.setVisible(R.id.v_split_line, !isLastItem(helper.getAdapterPosition()));
    }
}
