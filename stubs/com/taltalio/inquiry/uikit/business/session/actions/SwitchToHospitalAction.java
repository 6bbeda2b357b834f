package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "转院区" button (switch of hospital site), handed to the
 * host app through DoctorTask's listener.
 */
public class SwitchToHospitalAction extends BaseAction {
    private final InquiryOrderDetail detail;

    public SwitchToHospitalAction(InquiryOrderDetail detail) {
        super("转院区");
        this.detail = detail;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && detail != null && detail.getRecord() != null) {
            listener.switchToHospital(detail.getRecord().getHospitalId());
        }
    }
}
