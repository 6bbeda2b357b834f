/*
 * Fills one department row with its name and an icon URL, passing the default department drawable
 * to setImageUrl.
 */
package com.taltalio.inquiry.adapter;

import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class ConsultDoctorDeptAdapter extends RecyclerAdapter<Depart> {

    public ConsultDoctorDeptAdapter(List<Depart> datas, int itemLayoutId) {
        super(itemLayoutId, datas);
    }

    /**
     * Turns the stored icon path into a URL. Input starting with "http" is returned as is. Any
     * other non-empty path is appended to BASE_URL, with a slash added only when BASE_URL does not
     * already end with one.
     */
    private String getDeptIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return "";
        }
        if (icon.startsWith("http")) {
            return icon;
        }
        StringBuilder iconBuilder = new StringBuilder(UrlConstant.BASE_URL);
        if (!iconBuilder.toString().endsWith("/")) {
            iconBuilder.append("/");
        }
        iconBuilder.append(icon);
        return iconBuilder.toString();
    }

    @Override
    protected void convert(BaseViewHolder holder, Depart deptData) {
        holder.setText(R.id.tv_consult_depart_name, deptData.getDeptName());
        holder.setImageUrl(mContext, R.id.iv_consult_depart_icon, getDeptIcon(deptData.getIconUrl()), R.drawable.inquiry_depart_default);
    }
}
