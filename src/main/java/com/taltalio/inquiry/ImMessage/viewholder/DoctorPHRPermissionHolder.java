/*
 * Renders a chat card for a health-record authorisation message and decides which buttons or tip
 * line it shows. bindContentView fills the message and title from the attachment and hides both
 * buttons and the tip. It then turns parts of them back on based on several checks: whether the
 * current user is a doctor, whether the other side is an accompanying person, whether the card
 * belongs to the adapter's current order with status "03", and the card type "7" to "10". Clicks
 * go either to an H5 page through DoctorTask or PatientTask, or to the adapter's event listener
 * for agree and reject. filterPHRCardStatus scans the adapter's messages for another card of the
 * same authorisation record, so a request that has been answered stops offering active buttons.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.DoctorPHRPermissionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

/**
 * 电子健康档案授权
 */
public class DoctorPHRPermissionHolder extends MsgViewHolderBase {

    public DoctorPHRPermissionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Attachment of the message bound last; set in bindContentView and read by the click handlers,
     * so a handler acts on whichever message this recycled holder currently shows.
     */
    private DoctorPHRPermissionAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mTvTipMessage;

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }


    /**
     * Looks up the five views once per holder; bindContentView calls methods on each of them, so
     * every id must exist in the layout.
     */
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
        attachment = (DoctorPHRPermissionAttachment) message.getAttachment();
        // The message view is only rewritten when there is authorisation content; otherwise it
        // keeps the text it had before this bind.
        if (!StringUtil.isEmpty(attachment.getAuthContent())) {
            String html = String.format("", attachment.getAuthDate(), attachment.getAuthContent());
            setHtmlText(mTvMessage, html);
        }
        String cardType = attachment.getCardType();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Reset all three controls to hidden first, because the holder is reused across messages
        // and each branch below only turns on the controls it needs.
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mTvTipMessage.setVisibility(View.GONE);
        // Doctor side: the card type alone picks the control, with no order or status check.
        if (UserHelper.getInstance().isDoctor()) {
            if ("7".equals(cardType)) {
                mTvTipMessage.setVisibility(View.VISIBLE);
                mTvTipMessage.setText("");
            } else if ("8".equals(cardType)) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("");
                // The button is clickable only when the card's sender id equals the current user's
                // card user id; a card sent by someone else is shown but disabled.
                mBtnLeft.setEnabled((TextUtils.equals(attachment.getSendUserId(), UserHelper.getInstance().getCardUserId())));
                mBtnLeft.setOnClickListener(this::openDoctorPhrH5);
            } else if ("9".equals(cardType)) {
                mTvTipMessage.setText("");
                mTvTipMessage.setVisibility(View.VISIBLE);
            } else if ("10".equals(cardType)) {
                mTvTipMessage.setText("");
                mTvTipMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // Patient side with an accompanying person as the other party: the card stays active
            // only when its order number equals the adapter's current order id and the current
            // order status is "03"; anything else falls to the expired branch.
            if (attachment.isPatientAccompany()) {//对方为陪诊人
                String orderNo = getMsgAdapter().getOrderId();
                String orderStatus = getMsgAdapter().getCurrentOrderStatus();
                if (orderNo.equals(attachment.getOrderNo()) && "03".equals(orderStatus)) {//还是当前的订单
                    if ("7".equals(cardType)) {
                        mTvTipMessage.setVisibility(View.VISIBLE);
                        mTvTipMessage.setText("");
                    } else if ("8".equals(cardType)) {
                        mBtnLeft.setVisibility(View.VISIBLE);
                        mBtnLeft.setText("");
                        mBtnLeft.setEnabled((TextUtils.equals(attachment.getSendUserId(), UserHelper.getInstance().getCardUserId())));
                        mBtnLeft.setOnClickListener(this::openPatientPhrH5);
                    } else if ("9".equals(cardType) || "10".equals(cardType)) {
                        mTvTipMessage.setText("9".equals(cardType) ? "" : "");
                        mTvTipMessage.setVisibility(View.VISIBLE);
                    }
                } else {//过期消息，不再支持
                    // Expired card: both buttons are hidden and disabled, and only the tip line is
                    // shown.
                    mBtnLeft.setVisibility(View.GONE);
                    mBtnRight.setVisibility(View.GONE);
                    mBtnRight.setEnabled(false);
                    mBtnLeft.setEnabled(false);
                    mTvTipMessage.setVisibility(View.VISIBLE);
                    mTvTipMessage.setText("");
                }
            } else {
                // Patient deciding for themselves: the same order and status check applies, but a
                // type "7" card offers a reject and an agree button.
                String orderNo = getMsgAdapter().getOrderId();
                String orderStatus = getMsgAdapter().getCurrentOrderStatus();
                if (orderNo.equals(attachment.getOrderNo()) && "03".equals(orderStatus)) {//还是当前的订单
                    if ("7".equals(cardType)) {
                        mBtnLeft.setVisibility(View.VISIBLE);
                        mBtnRight.setVisibility(View.VISIBLE);
                        mBtnLeft.setText("");
                        mBtnRight.setText("");
                        mBtnLeft.setOnClickListener(this::rejectPermission);
                        mBtnRight.setOnClickListener(this::agreePermission);
                        // The request counts as answered when any card in the list with the same
                        // authorisation record id has type "8" or "9"; both buttons are then
                        // disabled.
                        boolean isAgree = filterPHRCardStatus(attachment.getAuthRecordId(), "8,9");
                        mBtnLeft.setEnabled(!isAgree && !attachment.isPatientAccompany());
                        mBtnRight.setEnabled(!isAgree && !attachment.isPatientAccompany());
                    } else if ("8".equals(cardType)) {
                        mBtnLeft.setText("");
                        mBtnLeft.setVisibility(View.VISIBLE);
                        // A type "8" card keeps its reject button enabled until a type "10" card
                        // exists for the same record.
                        boolean isNoAuthorized = filterPHRCardStatus(attachment.getAuthRecordId(), "10");
                        mBtnLeft.setEnabled(!isNoAuthorized && !attachment.isPatientAccompany());
                        mBtnLeft.setOnClickListener(this::onRejectClick);
                    } else if ("9".equals(cardType) || "10".equals(cardType)) {
                        mTvTipMessage.setText("9".equals(cardType) ? "" : "");
                        mTvTipMessage.setVisibility(View.VISIBLE);
                    }
                } else {//过期消息，不再支持
                    mBtnLeft.setVisibility(View.GONE);
                    mBtnRight.setVisibility(View.GONE);
                    mBtnRight.setEnabled(false);
                    mBtnLeft.setEnabled(false);
                    mTvTipMessage.setVisibility(View.VISIBLE);
                    mTvTipMessage.setText("");
                }
            }
        }
    }

    /**
     * Appends the platform id as an extra query parameter, so the attachment URL must already hold
     * a query string, e.g. "page?id=1" becomes "page?id=1&platId=" followed by
     * UrlConstant.PLAT_ID.
     */
    private void openDoctorPhrH5(View view) {
        DoctorTask.getInstance().getInquiryListener().openH5(String.format("%s&platId=%s", attachment.getUrl(), UrlConstant.PLAT_ID), "");
    }

    private void openPatientPhrH5(View view) {
        // Does nothing when no patient-side listener is registered.
        if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(String.format("%s&platId=%s", attachment.getUrl(), UrlConstant.PLAT_ID), "");
        }

    }

    /**
     * 拒绝授权(患者)
     */
    private void rejectPermission(View v) {
        // Passes the record id and sender id to the adapter's event listener; this holder changes
        // its buttons only in bindContentView, so they update on a later bind.
        getMsgAdapter().getEventListener().onPatientRejectPermission(attachment.getAuthRecordId(), attachment.getSendUserId());
    }

    /**
     * 同意授权(患者)
     */
    private void agreePermission(View v) {
        getMsgAdapter().getEventListener().onPatientAgreePermission(attachment.getAuthRecordId(), attachment.getSendUserId());
    }

    /**
     * 拒绝授权(患者)
     */
    private void onRejectClick(View v) {
        // Same call as rejectPermission, attached to the single button of type "8" cards.
        getMsgAdapter().getEventListener().onPatientRejectPermission(attachment.getAuthRecordId(), attachment.getSendUserId());
    }

    /**
     * 判断授权信息状态
     */
    private boolean filterPHRCardStatus(String recordId, String permission) {
        // Scans every message the adapter holds, this one included, and returns true at the first
        // permission card whose record id equals recordId and whose card type occurs inside
        // permission, e.g. recordId "42" with permission "8,9" matches a type "9" card for record
        // "42".
        List<IMMessage> lists = getMsgAdapter().getData();
        for (IMMessage message : lists) {
            if (message.getAttachment() instanceof DoctorPHRPermissionAttachment) {
                DoctorPHRPermissionAttachment attachment = (DoctorPHRPermissionAttachment) message.getAttachment();
                String replaycardType = attachment.getCardType();
                // The scan stops with false at the first permission card that has no card type,
                // without looking at the remaining messages.
                if (TextUtils.isEmpty(replaycardType)) {
                    return false;
                }
                // An empty recordId or permission gives false, checked once the first permission
                // card is reached.
                if (TextUtils.isEmpty(recordId) || TextUtils.isEmpty(permission)) {
                    return false;
                }
                if (!TextUtils.isEmpty(replaycardType)) {
                    if (attachment.getAuthRecordId().equals(recordId) && permission.contains(replaycardType)) {
                        return true;
                    }
                }
            }
        }
        // No matching card, or no permission cards at all, gives false.
        return false;
    }
}
