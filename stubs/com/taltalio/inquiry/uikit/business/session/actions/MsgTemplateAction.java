package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.bean.InquiryOrder;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "templates" button, which opens
 * the doctor's message templates.
 */
public class MsgTemplateAction extends BaseAction {
    public MsgTemplateAction(InquiryOrder order, Context context) {
        super("常用语");
    }

    @Override
    public void onClick() {
        getActivity().startActivity(MsgTemplateListActivity.getIntent(getActivity()));
    }
}
