package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "处方单" button (prescription order), handed to the
 * host app through DoctorTask's listener.
 */
public class PrescriptionOrderAction extends BaseAction {
    protected final InquiryOrder order;

    public PrescriptionOrderAction(InquiryOrder order, Context context) {
        super("处方单");
        this.order = order;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && order != null) {
            listener.onPrescriptionOrder(order.getId(), order.getDoctorImg(), order.getUserId());
        }
    }
}
