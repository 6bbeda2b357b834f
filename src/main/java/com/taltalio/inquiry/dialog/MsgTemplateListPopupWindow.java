/*
 * Shows a non-focusable popup listing message templates in a RecyclerView driven by
 * MsgTemplatePopAdapter. The content layout comes from onCreateContentView. The constructor finds
 * the list in it, attaches an empty adapter and forwards item taps. Callers fill the list with
 * setNewData or addData, and get the tapped template and its position through OnItemClickListener.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplatePopAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MsgTemplateListPopupWindow extends BasePopupWindow {

    private MsgTemplatePopAdapter mTemplateAdapter;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView rvTemplates;

    public interface OnItemClickListener {
        void onItemClick(MsgTemplate.ListBean listBean, int position);
    }

    public MsgTemplateListPopupWindow(Context context) {
        super(context);
        // The list is looked up in the layout returned by onCreateContentView.
        this.rvTemplates = (RecyclerView) findViewById(R.id.pop_rv_msg_template);
        this.mTemplateAdapter = new MsgTemplatePopAdapter(R.layout.inquiry_item_msg_template_pop, new ArrayList<>());
        this.rvTemplates.setAdapter(this.mTemplateAdapter);
        this.mTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The popup closes before the listener receives the tapped item, which is taken
                // from the adapter at the same position.
                MsgTemplateListPopupWindow.this.dismiss();
                if (MsgTemplateListPopupWindow.this.mOnItemClickListener != null) {
                    MsgTemplateListPopupWindow.this.mOnItemClickListener.onItemClick((MsgTemplate.ListBean) MsgTemplateListPopupWindow.this.mTemplateAdapter.getItem(position), position);
                }
            }
        });
        setBackground(0);
        // A non-focusable popup leaves input focus with the window beneath, so whatever the user
        // was typing into keeps focus.
        getPopupWindow().setFocusable(false);
    }

    /**
     * Appends to the templates already shown.
     */
    public void addData(List<MsgTemplate.ListBean> list) {
        if (this.mTemplateAdapter != null) {
            this.mTemplateAdapter.addData(list);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_msg_template);
    }

    /**
     * Replaces the whole list, unlike addData, which appends.
     */
    public void setNewData(List<MsgTemplate.ListBean> list) {
        if (this.mTemplateAdapter != null) {
            this.mTemplateAdapter.setNewData(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
