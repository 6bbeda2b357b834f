package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "入院申请" button (admission), handed to the
 * host app through DoctorTask's listener.
 */
public class AdmittedHospitalAction extends BaseAction {
    private final InquiryOrderDetail detail;

    public AdmittedHospitalAction(InquiryOrderDetail detail) {
        super("入院申请");
        this.detail = detail;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && detail != null && detail.getRecord() != null) {
            listener.admittedHospital(detail.getRecord().getUserId(), detail.getRecord().getId());
        }
    }
}
