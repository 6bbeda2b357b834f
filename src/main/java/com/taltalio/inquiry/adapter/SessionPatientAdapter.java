/*
 * Renders the patient-side sectioned session list: header rows show the section title, and session
 * rows show the doctor's name, message, type, hospital and department, time, position badge and
 * unread count. convert first checks the chain of nested detail objects and returns early when any
 * link is null. Text binding runs inside a try block so an exception is printed instead of
 * propagating, and the position badge is styled by DoctorPositionBuilder from either postCode or
 * postLevel.
 */
package com.taltalio.inquiry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageEntityPatient;
import com.taltalio.inquiry.bean.MessageSectionPatient;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.utils.ViewUtils;
import com.taltalio.inquiry.weight.DoctorPositionBuilder;

import java.util.ArrayList;

public class SessionPatientAdapter extends BaseSectionQuickAdapter<MessageSectionPatient, BaseViewHolder> {

    public SessionPatientAdapter() {
        super(R.layout.inquiry_item_session_patient, R.layout.inquiry_item_session_head, new ArrayList<>());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MessageSectionPatient item) {
        helper.setText(R.id.tvSection, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSectionPatient item) {

        MessageEntityPatient entity = item.t;
        // The guard covers every nested object dereferenced below; because it returns before any
        // setter runs, a recycled view keeps whatever the previous binding left in it.
        if (entity.getDetail() == null
                || entity.getDetail().getToUser() == null
                || entity.getDetail().getToUser().getDetail()==null) {
            return;
        }

        ImageView ivAvatar = (ImageView) helper.getView(R.id.ivAvatar);
        if (UserHelper.getInstance().isDoctor()) {
            helper.setImageResource(R.id.ivAvatar, R.drawable.inquiry_base_core_default_patien_no_sex);

        } else {
            GlideImageLoader.loadDefaultAvatar(helper.itemView.getContext(), entity.getDetail().getToUser().getSex(), entity.getDetail().getToAvatarUrl(),
                    ivAvatar);
        }


        // If any chained setter throws, the rest of the chain is skipped, so fields after the
        // failing one, such as tvTime, keep their old values.
        try {
            // The hospital line is built with StringBuilder, so hospName "City" and deptName
            // "Cardiology" give "City | Cardiology", and a null part appears as the text "null".
            helper.setText(R.id.tvName, entity.getTitle())
                    .setText(R.id.tvMessage, entity.getSubContent())
                    .setText(R.id.tvMessageType, entity.getSubTitle())
                    .setText(R.id.tvMessageHospital,new StringBuilder().append(entity.getDetail().getToUser().getDetail().getHospName()).append(" | ").append(entity.getDetail().getToUser().getDetail().getDeptName()).toString())
                    .setText(R.id.tvTime, TimeUtils.getSessionTime(entity.getPushTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge style comes from postCode when it is non-empty and not "1", for example "3";
        // an empty, null or "1" postCode falls back to postLevel, and postName supplies the text
        // in both cases.
        if (!TextUtils.isEmpty(entity.getDetail().getToUser().getDetail().getPostCode()) && !entity.getDetail().getToUser().getDetail().getPostCode().equals("1")){
            DoctorPositionBuilder.create(helper.itemView).setPositionStyle(entity.getDetail().getToUser().getDetail().getPostCode()).setPositionText(entity.getDetail().getToUser().getDetail().getPostName());
        }else {
            DoctorPositionBuilder.create(helper.itemView).setPositionStyle(entity.getDetail().getToUser().getDetail().getPostLevel()).setPositionText(entity.getDetail().getToUser().getDetail().getPostName());
        }

        // The item count decides the unread badge through ViewUtils.showUnReadDot.
        ViewUtils.showUnReadDot((TextView) helper.getView(R.id.tvUnRead), entity.getItemCnt());
    }
}
