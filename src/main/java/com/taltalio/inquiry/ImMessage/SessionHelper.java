/*
 * Wires the instant-messaging SDK to this app's custom chat cards. init first hands a
 * CustomAttachParser to the NIM MsgService, which turns a custom message payload into one of the
 * attachment classes. It then calls registerViewHolders, which tells MsgViewHolderFactory which
 * view holder class draws each attachment class. A payload reaches its own holder through both
 * registries: the parser picks the attachment class, and the factory maps that class to a holder.
 * All state lives in the SDK service and the factory, which are reached statically, so nothing
 * here needs an instance.
 */
package com.taltalio.inquiry.ImMessage;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.ImMessage.attachment.AdviceDetailAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ApplePrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CancleOrderAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CommonCardAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConfirmApplyPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConfirmContinueConsultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConsultationRecordAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorCancleAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorEndAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorNoTimeAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorOffLineAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorPHRPermissionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorStartVideoAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.EndConsultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.EndInquiryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.HealthMissionsAttachment;
import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyAttachment;
import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyResultAttachment;
import com.taltalio.inquiry.ImMessage.attachment.InquaryTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.KjcjyAttachment;
import com.taltalio.inquiry.ImMessage.attachment.KzdAttachment;
import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PatientCanVideoAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PatientCancelPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.PayTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.attachment.StartInquaryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.StickerAttachment;
import com.taltalio.inquiry.ImMessage.attachment.SwitchToHospAttachment;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.ImMessage.attachment.VideoErrorAttachment;
import com.taltalio.inquiry.ImMessage.attachment.WaitTimeoutAttachment;
import com.taltalio.inquiry.ImMessage.viewholder.AdmittedHospitalHolder;
import com.taltalio.inquiry.ImMessage.viewholder.AdviceDetailHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ApplyPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CancleOrderHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CheckPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.CommonCardHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ConfirmApplyPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ConfirmContinueConsultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.ConsultationRecordHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorCancleHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorEndHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorOffLineHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorPHRPermissionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctorTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctotNoTimeHolder;
import com.taltalio.inquiry.ImMessage.viewholder.DoctotStartVideoHolder;
import com.taltalio.inquiry.ImMessage.viewholder.EndConsultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.EndInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.HealthMissionsHolder;
import com.taltalio.inquiry.ImMessage.viewholder.IMBeforeSurveyHolder;
import com.taltalio.inquiry.ImMessage.viewholder.IMBeforeSurveyResultHolder;
import com.taltalio.inquiry.ImMessage.viewholder.InquiryTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.KjcjyHolder;
import com.taltalio.inquiry.ImMessage.viewholder.KzdHolder;
import com.taltalio.inquiry.ImMessage.viewholder.MsgViewHolderSticker;
import com.taltalio.inquiry.ImMessage.viewholder.OpenPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PatientCanVideoHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PatientCancelPrescriptionHolder;
import com.taltalio.inquiry.ImMessage.viewholder.PayTimeoutHolder;
import com.taltalio.inquiry.ImMessage.viewholder.StartInquiryHolder;
import com.taltalio.inquiry.ImMessage.viewholder.SwitchToHospHolder;
import com.taltalio.inquiry.ImMessage.viewholder.TipHolder;
import com.taltalio.inquiry.ImMessage.viewholder.VideoErrorHolder;
import com.taltalio.inquiry.ImMessage.viewholder.WaitTimeoutHolder;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderAVChat;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderFactory;

/**
 * Only static members; callers go through init, which registers the attachment parser first and
 * then the view holders.
 */
public class SessionHelper {

    private static SessionCustomization p2pCustomization;

    /**
     * ********************************** 初始化..**********************************
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
    }

    /**
     * Each call pairs an attachment class with the holder class that renders it, so the key is the
     * runtime class of the parsed attachment, not its numeric type code or its name. Adding a card
     * type means adding a pair here as well as producing that attachment class from a payload.
     */
    private static void registerViewHolders() {
        // AVChatAttachment, mapped right after the sticker entry, comes from the SDK's own avchat
        // package rather than from this app's attachment package, yet it goes through the same
        // factory as the custom cards.
        MsgViewHolderFactory.register(StickerAttachment.class, MsgViewHolderSticker.class);
        //音视频通话消息
        MsgViewHolderFactory.register(AVChatAttachment.class, MsgViewHolderAVChat.class);

        /**
         * 聊天界面自定义消息显示样式
         */
        MsgViewHolderFactory.register(PatientDescAttachment.class, MsgViewHolderLink.class);
        // Pairs are matched only by these class literals, and the names do not always line up, for
        // example ApplePrescriptionAttachment with ApplyPrescriptionHolder and
        // DoctorInquaryAttachment with DoctorInquiryHolder, so trace a card by its attachment
        // class.
        MsgViewHolderFactory.register(ApplePrescriptionAttachment.class, ApplyPrescriptionHolder.class);
        MsgViewHolderFactory.register(CancleOrderAttachment.class, CancleOrderHolder.class);
        MsgViewHolderFactory.register(CheckPrescriptionAttachment.class, CheckPrescriptionHolder.class);
        MsgViewHolderFactory.register(DoctorCancleAttachment.class, DoctorCancleHolder.class);
        MsgViewHolderFactory.register(DoctorEndAttachment.class, DoctorEndHolder.class);
        MsgViewHolderFactory.register(DoctorInquaryAttachment.class, DoctorInquiryHolder.class);
        MsgViewHolderFactory.register(DoctorTimeoutAttachment.class, DoctorTimeoutHolder.class);
        MsgViewHolderFactory.register(EndInquiryAttachment.class, EndInquiryHolder.class);
        // InquaryTimeoutAttachment and StartInquaryAttachment map to holders spelled with Inquiry,
        // as the holder classes declare them.
        MsgViewHolderFactory.register(InquaryTimeoutAttachment.class, InquiryTimeoutHolder.class);
        MsgViewHolderFactory.register(OpenPrescriptionAttachment.class, OpenPrescriptionHolder.class);
        MsgViewHolderFactory.register(PayTimeoutAttachment.class, PayTimeoutHolder.class);
        MsgViewHolderFactory.register(StartInquaryAttachment.class, StartInquiryHolder.class);
        MsgViewHolderFactory.register(WaitTimeoutAttachment.class, WaitTimeoutHolder.class);
        // DoctorNoTimeAttachment and DoctorStartVideoAttachment go to holders spelled
        // DoctotNoTimeHolder and DoctotStartVideoHolder; the references must match the holder
        // class names exactly.
        MsgViewHolderFactory.register(DoctorNoTimeAttachment.class, DoctotNoTimeHolder.class);
        MsgViewHolderFactory.register(DoctorStartVideoAttachment.class, DoctotStartVideoHolder.class);
        MsgViewHolderFactory.register(PatientCancelPrescriptionAttachment.class, PatientCancelPrescriptionHolder.class);
        MsgViewHolderFactory.register(PatientCanVideoAttachment.class, PatientCanVideoHolder.class);
        // TipHolder is used twice: here for TipAttachment, and again at the end as the factory's
        // tip-message holder, so a change to it affects both kinds of row.
        MsgViewHolderFactory.register(TipAttachment.class, TipHolder.class);
        MsgViewHolderFactory.register(DoctorOffLineAttachment.class, DoctorOffLineHolder.class);
        MsgViewHolderFactory.register(VideoErrorAttachment.class, VideoErrorHolder.class);
        MsgViewHolderFactory.register(IMBeforeSurveyAttachment.class, IMBeforeSurveyHolder.class);
        MsgViewHolderFactory.register(IMBeforeSurveyResultAttachment.class, IMBeforeSurveyResultHolder.class);
        MsgViewHolderFactory.register(ConfirmContinueConsultAttachment.class, ConfirmContinueConsultHolder.class);
        MsgViewHolderFactory.register(EndConsultAttachment.class, EndConsultHolder.class);

        MsgViewHolderFactory.register(KzdAttachment.class, KzdHolder.class);
        MsgViewHolderFactory.register(KjcjyAttachment.class, KjcjyHolder.class);
        // AdmittedHospitalAttachment, CommonCardAttachment and AdviceDetailAttachment all pass
        // 303002 to CustomAttachment, yet they reach different holders here because the key is the
        // class, not that code.
        MsgViewHolderFactory.register(AdmittedHospitalAttachment.class, AdmittedHospitalHolder.class);
        MsgViewHolderFactory.register(HealthMissionsAttachment.class, HealthMissionsHolder.class);
        MsgViewHolderFactory.register(DoctorPHRPermissionAttachment.class, DoctorPHRPermissionHolder.class);
        MsgViewHolderFactory.register(SwitchToHospAttachment.class, SwitchToHospHolder.class);
        MsgViewHolderFactory.register(CommonCardAttachment.class, CommonCardHolder.class);
        MsgViewHolderFactory.register(AdviceDetailAttachment.class, AdviceDetailHolder.class);
        // ConfirmApplyPrescriptionAttachment has its own holder, separate from
        // ApplyPrescriptionHolder, which serves ApplePrescriptionAttachment.
        MsgViewHolderFactory.register(ConfirmApplyPrescriptionAttachment.class, ConfirmApplyPrescriptionHolder.class);
        MsgViewHolderFactory.register(ConsultationRecordAttachment.class, ConsultationRecordHolder.class);

        // 注册提示消息的ViewHolder
        MsgViewHolderFactory.registerTipMsgViewHolder(TipHolder.class);
    }

}
