/*
 * ListView adapter for departments. When a search key is set, each character of the department
 * name that occurs anywhere in the key gets a fixed highlight colour through a
 * SpannableStringBuilder. Without a key or a name, the plain name is shown through the holder.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

public class DepartAdapter extends CommonAdapter<Depart> {
    /**
     * Read in convert on each bind. setKey does not refresh the list, so rows on screen keep their
     * old highlighting until they are bound again.
     */
    public String key;

    public DepartAdapter(Context context, List<Depart> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public String getKey() {
        return this.key;
    }

    protected void convert(ViewHolder holder, Depart depart, int position) {
        if (!StringUtil.isEmpty(this.key) && !StringUtil.isEmpty(depart.getDeptName())) {
            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(depart.getDeptName());
            // highlight every character of the name that also appears in the search key
            for (int index = 0; index < depart.getDeptName().length(); index++) {
                // Matching is per character, not per substring. For example, key "ab" against name
                // "bca" highlights b and a but not c.
                if (this.key.contains(depart.getDeptName().substring(index, index + 1))) {
                    spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A56C6")), index, index + 1, 34);
                }
            }
            nameView.setText(spannableBuilder);
            return;
        }
        holder.setText(R.id.tv_name, depart.getDeptName());
    }

    public void setKey(String key) {
        this.key = key;
    }
}
