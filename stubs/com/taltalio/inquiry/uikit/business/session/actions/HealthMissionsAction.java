package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "健康任务" button (health tasks), handed to the
 * host app through DoctorTask's listener.
 */
public class HealthMissionsAction extends BaseAction {
    private final InquiryOrderDetail detail;

    public HealthMissionsAction(InquiryOrderDetail detail) {
        super("健康任务");
        this.detail = detail;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && detail != null && detail.getRecord() != null) {
            listener.healthMissions(detail.getRecord().getDoctorImg(), detail.getRecord().getDoctorName());
        }
    }
}
