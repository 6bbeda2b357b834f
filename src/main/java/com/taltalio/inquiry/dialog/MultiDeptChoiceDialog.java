/*
 * Shows a popup for picking one department from a list, with single-choice checked states.
 * setDatas has to be called before use. It attaches a MultiDeptChoiceAdapter over the caller's
 * list and routes item taps back to this class. Picking an item updates the checked flags and
 * notifies the listener but keeps the popup open. Only the close icon dismisses it.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MultiDeptChoiceAdapter;
import com.taltalio.inquiry.bean.SwitchDeptEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MultiDeptChoiceDialog extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView deptSummary;
    private OnItemClickListener mOnItemClickListener;
    private List<SwitchDeptEntity> switchDeptEntities;

    public interface OnItemClickListener {
        void onMultiDeptItemClick(SwitchDeptEntity switchDeptEntity);
    }

    public MultiDeptChoiceDialog(Context context) {
        super(context);
        doInit();
    }

    /**
     * Only the close icon uses this class as its click handler, which is why onClick dismisses
     * without checking the view.
     */
    private void doInit() {
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        this.deptSummary = (RecyclerView) findViewById(R.id.rv_dept_summary);
    }

    public void onClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.inquiry_pop_choice_dept_list);
    }

    /**
     * Keeps a single selection. For items A (checked), B and C, tapping position 2 clears A and
     * checks C. The flags change on the entity objects in the list passed to setDatas.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        for (SwitchDeptEntity switchDeptEntity : this.switchDeptEntities) {
            if (switchDeptEntity.isChecked()) {
                switchDeptEntity.setChecked(false);
            }
        }
        SwitchDeptEntity checkedEntity = this.switchDeptEntities.get(position);
        checkedEntity.setChecked(true);
        // A full refresh is needed because two rows may change: the old check and the new one.
        baseQuickAdapter.notifyDataSetChanged();
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onMultiDeptItemClick(checkedEntity);
        }
    }

    /**
     * Each call builds a new adapter over this list. Item taps are handled only after this has
     * run.
     */
    public void setDatas(List<SwitchDeptEntity> list) {
        this.switchDeptEntities = list;
        BaseQuickAdapter<SwitchDeptEntity, BaseViewHolder> baseQuickAdapter = new MultiDeptChoiceAdapter(R.layout.inquiry_item_multi_dept_choice, this.switchDeptEntities);
        this.deptSummary.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
