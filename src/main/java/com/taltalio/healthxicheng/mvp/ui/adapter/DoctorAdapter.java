/*
 * Binds doctor entries to list rows. Each row shows an avatar with a sex-based default image, the
 * doctor's name, "hospital | department", an optional skill line and an optional title badge. The
 * badge's color, background and leading icon depend on the title text. Two badge colors are loaded
 * on the first bind and reused for later rows.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.HealthInfoNavigator;

import java.util.List;

/**
 * 项目 healthxicheng
 */
public class DoctorAdapter extends RecyclerAdapter<DoctorResponseEntity.DoctorEntity> {
    /**
     * Loaded lazily in convert. A value of 0 means the colors have not been read yet.
     */
    private int lightColor;
    private int darkColor;

    public DoctorAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull CustomViewHolder helper, DoctorResponseEntity.DoctorEntity item) {
        if (lightColor == 0) {
            lightColor = mContext.getResources().getColor(R.color.function_module_9E7330);
            darkColor = mContext.getResources().getColor(R.color.function_module_6282B0);
        }
        // Used as the placeholder when the doctor has no image or it fails to load.
        int defaultIconRes = HealthInfoNavigator.isFemale(item.getSex()) ? R.drawable.common_base_default_doctor_women : R.drawable.common_base_default_doctor_man;
        GlideImageLoader2.getInstance().displayImage((ImageView) helper.getView(R.id.iv_doctor_icon), item.getImgUrl(), true, defaultIconRes);
        helper.setText(R.id.tv_doctor_name, item.getDoctorName());
        // Produces, for example, "HospitalA | Cardiology".
        helper.setText(R.id.tv_doctor_title, String.format("%s | %s", item.getHospitalName(), item.getDeptName()));
        String doctorSkill = item.getDoctorSkill();
        if (!TextUtils.isEmpty(doctorSkill)) {
            // In BaseQuickAdapter, setGone's boolean means "visible": true shows the line and
            // false hides it as GONE.
            helper.setGone(R.id.tv_doctor_sub_title, true);
            helper.setText(R.id.tv_doctor_sub_title, "擅长：" + doctorSkill);
        } else {
            helper.setGone(R.id.tv_doctor_sub_title, false);
        }
        TextView tvProfessional = helper.getView(R.id.tv_doctor_professional);
        String doctorTitle = item.getDoctorTitle();
        if (!TextUtils.isEmpty(doctorTitle)) {
            boolean isPrimaryTitle = isPrimaryTitle(doctorTitle);
            tvProfessional.setVisibility(View.VISIBLE);
            tvProfessional.setText(doctorTitle);
            tvProfessional.setTextColor(isPrimaryTitle ? lightColor : darkColor);
            tvProfessional.setBackgroundResource(isPrimaryTitle ? R.drawable.function_module_shape_title_light : R.drawable.function_module_shape_title_dark);
            // The icon sits at the start (left) of the badge text. The other three drawable slots
            // are cleared.
            tvProfessional.setCompoundDrawablesWithIntrinsicBounds(getTitleIcon(doctorTitle), 0, 0, 0);
        } else {
            tvProfessional.setVisibility(View.GONE);
        }
    }

    /**
     * Any title containing "副" counts as non-primary and gets the dark style. For example, "主任医师"
     * is light and "副主任医师" is dark.
     */
    private boolean isPrimaryTitle(String doctorTitle) {
        return !doctorTitle.contains("副");
    }

    /**
     * Titles are matched exactly. Any other title, including an unrecognized one, gets the
     * fourth-level icon.
     */
    private int getTitleIcon(String title) {
        if (title.equals("主任医师")) {
            return R.drawable.function_module_level_first;
        } else if (title.equals("副主任医师")) {
            return R.drawable.function_module_level_second;
        } else if (title.equals("主治医师") || title.equals("主管医师")) {
            return R.drawable.function_module_level_third;
        }
        return R.drawable.function_module_level_fourth;
    }
}
