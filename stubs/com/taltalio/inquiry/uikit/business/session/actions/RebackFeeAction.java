package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.bean.InquiryOrder;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "refund" button; the chat
 * screen says what its click does.
 */
public abstract class RebackFeeAction extends BaseAction {
    protected final InquiryOrder order;

    public RebackFeeAction(InquiryOrder order, Context context) {
        super("退号");
        this.order = order;
    }
}
