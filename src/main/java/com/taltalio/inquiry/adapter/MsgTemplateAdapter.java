/*
 * Lists message templates with name and content, and gives each row edit and delete controls. Each
 * control carries its template as a tag and is registered for child-click events, so a click
 * handler can act on the right template.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MsgTemplateAdapter extends RecyclerAdapter<MsgTemplate.ListBean> {

    public String key;

    public MsgTemplateAdapter(int layoutResId, List<MsgTemplate.ListBean> data) {
        super(layoutResId, data);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgTemplate.ListBean item) {
        helper.setText(R.id.tv_template_name, item.getName());
        helper.setText(R.id.tv_template_content, item.getContent());
        int editId = R.id.tv_template_edit;
        // Tagging the template itself lets a click handler read the item from the clicked view
        // without looking up its position.
        helper.getView(editId).setTag(item);
        int delId = R.id.tv_template_del;
        helper.getView(delId).setTag(item);

        // Registering both ids sends clicks on these views to the adapter's child-click listener.
        helper.addOnClickListener(editId);
        helper.addOnClickListener(delId);

    }


}
