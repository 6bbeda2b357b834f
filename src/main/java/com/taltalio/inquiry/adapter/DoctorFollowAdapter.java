/*
 * Binds one followed-doctor record to each list row: name, title, hospital and department on one
 * line, the profile image, and a skill line. The row layout id comes from the caller, and the base
 * RecyclerAdapter calls convert once for each row it binds.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorFollow;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

public class DoctorFollowAdapter extends RecyclerAdapter<DoctorFollow> {

    public DoctorFollowAdapter(int layoutResId, List<DoctorFollow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorFollow item) {
        helper.setText(R.id.tv_name, item.getDoctorName());

        helper.setText(R.id.tv_level, item.getDoctorTitle());

        // Hospital and department are joined by a bare "|" with no spaces around it.
        helper.setText(R.id.tv_baseinfo, item.getHospitalName() + "|" + item.getDeptName());
        
        helper.setText(R.id.tv_skill, StringUtil.isEmpty(item.getDoctorInfo()) ? "" : item.getDoctorInfo());

        item.getSex();
        // The default doctor picture is passed to setImageUrl along with the icon URL.
        helper.setImageUrl(mContext, R.id.iv_image, item.getIcon(), R.drawable.inquiry_base_core_default_doctor_no_sex);

        // tv_skill was set just above, and this later call replaces that text, so the row shows
        // the skill text after the fixed label.
        helper.setText(R.id.tv_skill, String.format("擅长：%s", item.getDoctorSkill()));

    }
}
