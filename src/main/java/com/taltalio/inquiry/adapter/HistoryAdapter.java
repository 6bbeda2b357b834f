/*
 * Fills a history list row with the formatted creation time, the hospital and department joined by
 * " | ", and the symptom description. The layout id is given by the caller.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.utils.TimeUtils;

import java.util.List;

public class HistoryAdapter extends CommonAdapter<History> {

    public HistoryAdapter(Context context, List<History> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, History history, int position) {
        // Each setText returns the holder, so the three fields are set in one chain.
        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(history.getCreateTime()))
                .setText(R.id.tv_hos_dept, history.getHospName() + " | " + history.getDeptName())
                .setText(R.id.tv_desc, history.getSymptomDesc());
    }
}
