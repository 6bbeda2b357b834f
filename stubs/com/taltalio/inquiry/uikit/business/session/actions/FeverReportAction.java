package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "发热上报" button (fever report), handed to the
 * host app through DoctorTask's listener.
 */
public class FeverReportAction extends BaseAction {
    private final InquiryOrderDetail detail;

    public FeverReportAction(InquiryOrderDetail detail) {
        super("发热上报");
        this.detail = detail;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && detail != null && detail.getRecord() != null) {
            listener.feverReport(detail.getRecord().getConsultType(), "im");
        }
    }
}
