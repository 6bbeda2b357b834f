package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;

import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "health record" button, handed
 * to the host app through DoctorTask's listener with the patient of the chat.
 */
public class HealthRecordAction extends BaseAction {
    public HealthRecordAction(Activity activity) {
        super("健康档案");
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null) {
            listener.outPrescribeDetail(getAccount());
        }
    }
}
