/*
 * Binds one doctor per RecyclerAdapter row. It sets the name, title, hospital and department,
 * skill text, image and video consult prices or fixed texts, the avatar and a recent-visit tag.
 * Offline doctors have their avatar drawn on a hardware layer through a grayscale paint. The image
 * and video views carry the Doctor as their view tag and are registered as child click targets, so
 * a click handler can read the doctor from the clicked view.
 */
package com.taltalio.inquiry.adapter;

import app.params.TextHelper;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

public class DoctorAdapter extends RecyclerAdapter<Doctor> {
    public String key;
    private Paint paint = new Paint();

    public DoctorAdapter(int layoutResId, List<Doctor> datas) {
        super(layoutResId, datas);
        this.paint = new Paint();
        // grayscale paint used for offline doctors' avatars
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        this.paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public String getKey() {
        return this.key;
    }

    protected void convert(BaseViewHolder holder, Doctor doctor) {
        holder.setText(R.id.tv_name, doctor.getName());
        View view = holder.getView(R.id.iv_image);
        // Online status "1" sets the layer with a null paint, which drops a grayscale filter a
        // reused row may still carry. Any other value, null included, applies the grayscale paint.
        if ("1".equals(doctor.getOnlineStatus())) {
            holder.setText(R.id.tv_state, "");
            view.setLayerType(2, null);
            holder.setBackgroundRes(R.id.tv_state, R.drawable.inquiry_shape_bg_green_radius_4);
        } else {
            holder.setText(R.id.tv_state, "");
            view.setLayerType(2, this.paint);
            holder.setBackgroundRes(R.id.tv_state, R.drawable.inquiry_shape_bg_gray_radius_4);
        }
        holder.setText(R.id.tv_level, doctor.getPostName());
        holder.setText(R.id.tv_baseinfo, doctor.getPhospName() + "|" + doctor.getDeptName());
        holder.setText(R.id.tv_skill, StringUtil.isEmpty(doctor.getDoctorSkill()) ? "\u6682\u65e0\u64c5\u957f\u63cf\u8ff0" : TextHelper.newBuilder("").append(doctor.getDoctorSkill()).toString());
        // Prices are shown only when the matching status is "1". For example, statusVideo "0"
        // disables the video view and shows fixed text instead of costsVideo.
        if ("1".equals(doctor.getStatusImage())) {
            holder.setText(R.id.tv_image, doctor.getCostsImage() + "");
        } else {
            holder.setText(R.id.tv_image, "\u56fe\u6587\u6682\u672a\u5f00\u901a");
        }
        if ("1".equals(doctor.getStatusVideo())) {
            holder.setEnable(R.id.tv_video, true);
            holder.setText(R.id.tv_video, doctor.getCostsVideo() + "");
        } else {
            holder.setEnable(R.id.tv_video, false);
            holder.setText(R.id.tv_video, "\u89c6\u9891\u6682\u672a\u5f00\u901a");
        }

        Context mContext = this.mContext;
        String imgUrl = doctor.getImgUrl();
        doctor.getSex();
        holder.setImageUrl(mContext, R.id.iv_image, imgUrl, R.drawable.inquiry_base_core_default_doctor_no_sex);
        // The recent tag is shown with the consult-name string only when the last-visit flag
        // passes this check. Otherwise it is hidden, so reused rows do not keep it.
        if ("".equalsIgnoreCase(doctor.getIsLastVisit())) {
            holder.setVisible(R.id.tv_recent, true);
            holder.setText(R.id.tv_recent, TextHelper.newBuilder("").append(this.mContext.getResources().getString(R.string.inquiry_consult_name)).toString());
        } else {
            holder.setVisible(R.id.tv_recent, false);
        }

        // The tags are set on every bind because the holder is reused, so the tag always holds the
        // doctor currently shown in that row.
        holder.getView(R.id.tv_image).setTag(doctor);
        holder.getView(R.id.tv_video).setTag(doctor);
        holder.addOnClickListener(R.id.tv_image);
        holder.addOnClickListener(R.id.tv_video);
    }

    public void setKey(String key) {
        this.key = key;
    }
}
