package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.taltalio.inquiry.avchatkit.activity.AVChatActivity;
import com.taltalio.inquiry.bean.InquiryOrder;

/**
 * Stand-in for the NIM UI kit as the project customised it: the "video" button, a video call to
 * the other side of the chat.
 */
public class VideoAction extends BaseAction {
    private final InquiryOrder order;

    public VideoAction(Activity activity, InquiryOrder order) {
        super("视频");
        this.order = order;
    }

    @Override
    public void onClick() {
        AVChatActivity.outgoingCall(getActivity(), getAccount(), order == null ? getAccount() : order.getDoctorName(),
                AVChatType.VIDEO.getValue(), 1, order);
    }
}
