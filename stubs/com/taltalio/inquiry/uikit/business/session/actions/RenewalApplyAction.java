package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "复诊申请" button (renewal application), handed to the
 * host app through DoctorTask's listener.
 */
public class RenewalApplyAction extends BaseAction {
    protected final InquiryOrder order;

    public RenewalApplyAction(InquiryOrder order, Context context) {
        super("复诊申请");
        this.order = order;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && order != null) {
            listener.renewalApply(order.getDoctorImg(), order.getUserId(), null, null, null, null);
        }
    }
}
