/*
 * Shows a doctor's request to end the consultation. For a patient in a non-accompanied session it
 * also shows a continue button and an agree button. bindContentView reads the adapter's order id,
 * order status and message list to decide whether those buttons are live. Doctors and accompanied
 * sessions see a tip line instead, with both buttons hidden. Clicks on the buttons are forwarded
 * to the adapter's event listener as continue or end callbacks.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.DoctorEndAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

public class DoctorEndHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mTvTipMessage;


    private DoctorEndAttachment attachment;

    public DoctorEndHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
        mTvTipMessage = view.findViewById(R.id.tv_tip_message);
    }

    @Override
    protected void bindContentView() {
        attachment = (DoctorEndAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // The tip text is cleared for every role; the tip line is only made visible in the doctor
        // or accompanied branch.
        mTvTipMessage.setText("");
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("");
        }

        // Only a patient outside an accompanied session gets the buttons; doctors and accompanied
        // sessions fall to the final else branch.
        if (!UserHelper.getInstance().isDoctor() && !attachment.isPatientAccompany()) {

            // 患者端：仅当本消息属于当前订单且订单状态为 "03" 时按钮才可操作
            String currentOrderStatus = getMsgAdapter().getCurrentOrderStatus();
            String orderId = getMsgAdapter().getOrderId();
            // For a message from another order, or any status other than the literal "03", the
            // right button shows the agreed-to-end label, the left button is hidden and both are
            // disabled.
            if (orderId.equals(attachment.getOrderNo()) && "03".equals(currentOrderStatus)) {

                // 获取此条消息在消息列表中是不是有多个章，只有最后一个章才可以点击
                IMMessage rightMessage = null;
                // The scan runs from the newest message backwards and stops at the first
                // end-request, so rightMessage is the latest one. For example, with end-requests
                // at indexes 2 and 7 of 10 messages, index 7 is chosen.
                for (int i = getMsgAdapter().getData().size() - 1; i >= 0; i--) {
                    if (getMsgAdapter().getData().get(i).getAttachment() instanceof DoctorEndAttachment) {
                        rightMessage = getMsgAdapter().getData().get(i);
                        break;
                    }
                }
                // Both checks compare IMMessage instances by reference. The buttons are live only
                // if this message is the latest end-request and also the last list entry, so any
                // later message from either side disables them on the next bind.
                if (rightMessage == message && getMsgAdapter().getData().get(getMsgAdapter().getData().size() - 1) == message) {
                    mBtnLeft.setVisibility(View.VISIBLE);
                    mBtnRight.setText("");
                    mBtnRight.setEnabled(true);
                    mBtnLeft.setEnabled(true);
                } else {
                    mBtnLeft.setVisibility(View.GONE);
                    mBtnRight.setText("");
                    mBtnRight.setEnabled(false);
                    mBtnLeft.setEnabled(false);
                }
            } else {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText("你已同意结束咨询");
                mBtnRight.setEnabled(false);
                mBtnLeft.setEnabled(false);
            }
            // These settings run in every patient-side case. Listeners are attached even when the
            // buttons are disabled, and Android does not deliver clicks to a disabled view.
            mTvTipMessage.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMsgAdapter().getEventListener().onPatientContinueInquiry();
                }
            });
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMsgAdapter().getEventListener().onPatientEndInquiry();
                }
            });
        } else {
            // Doctors and accompanied sessions see only the tip line, whose text was cleared
            // above; both buttons are hidden.
            mTvTipMessage.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }


}
