package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "开方申请" button (prescription application), handed to the
 * host app through DoctorTask's listener.
 */
public class ChangeApplyAction extends BaseAction {
    protected final InquiryOrder order;

    public ChangeApplyAction(InquiryOrder order, Context context) {
        super("开方申请");
        this.order = order;
    }

    @Override
    public void onClick() {
        DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
        if (listener != null && order != null) {
            listener.onChangeApplay(order.getId());
        }
    }
}
