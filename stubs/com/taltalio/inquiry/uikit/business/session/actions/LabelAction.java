package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "设置标签" button (patient labels), handed to the
 * host app through DoctorTask's listener.
 */
public class LabelAction extends BaseAction {
    private final InquiryOrderDetail detail;

    public LabelAction(InquiryOrderDetail detail) {
        super("设置标签");
        this.detail = detail;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && detail != null && detail.getRecord() != null) {
            listener.settingLabel(detail.getRecord().getConsultType());
        }
    }
}
