/*
 * Binds each evaluation label to a CheckBox in a grid cell, showing its name and checked state.
 * The whole grid is read-only when built in look-over mode.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;

import java.util.List;

public class EvaluateTablesAdapter extends CommonRecycleViewAdapter<EvaluateSummaryResponse.LabelsBean> {
    /**
     * Fixed at construction, so moving between edit and look-over mode needs a new adapter.
     */
    private final boolean iSLookOver;

    public EvaluateTablesAdapter(Context context, List<EvaluateSummaryResponse.LabelsBean> data,boolean isLookOver) {
        super(context, data);
        this.iSLookOver = isLookOver;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate_table;
    }

    @Override
    protected void convert(CommonViewHolder holder, EvaluateSummaryResponse.LabelsBean item, int position) {
        CheckBox rb = (holder.getView(R.id.rb_eva_table));

        rb.setChecked(item.isChecked());
        rb.setText(item.getLabelName());

        // In look-over mode every box is disabled, so the checked states from the data cannot be
        // changed.
        rb.setEnabled(!iSLookOver);
    }
}
