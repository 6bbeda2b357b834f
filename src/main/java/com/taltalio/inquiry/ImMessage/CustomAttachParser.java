/*
 * Turns the JSON string of a custom instant message into a CustomAttachment subclass, and builds
 * that JSON again for sending. parse reads the numeric "type", the "orderNo" and the "body"
 * object, then picks a subclass in a switch. Common cards pick a further subclass from the body's
 * "cardType". The payload goes to fromJson and the order number is stored on the result. packData
 * is the reverse step that CustomAttachment.toJson calls: it writes the type plus the payload
 * under "body", or under "data" for stickers, which cvtData2Object reads back when there is no
 * body.
 */
package com.taltalio.inquiry.ImMessage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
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
import com.taltalio.inquiry.utils.UserHelper;

public class CustomAttachParser implements MsgAttachmentParser {

	/**
	 * Numeric message type that selects the attachment subclass; its values are the codes in
	 * CustomAttachmentType.
	 */
	private static final String KEY_TYPE = "type";

	/**
	 * Key of the usual payload object; parse reads it first, and packData writes it for every type
	 * except stickers.
	 */
	private static final String KEY_DATA = "body";

	/**
	 * Fallback payload key, read only when "body" is absent and written by packData only for
	 * stickers.
	 */
	private static final String KEY_DATA2 = "data";

	/**
	 * Top-level order number copied onto each attachment parse builds; packData writes no such
	 * key, so it is set only when the incoming JSON already carries it.
	 */
	private static final String ORDER_NO = "orderNo";

	@Override
	public MsgAttachment parse(String json) {
		CustomAttachment attachment = null;
		try {
			JSONObject obj = JSON.parseObject(json);
			// A string with no "type" key makes getInteger return null, and unboxing it here
			// throws; the catch below then returns null because no attachment exists yet.
			int type = obj.getInteger(KEY_TYPE);
			String orderNo = obj.getString(ORDER_NO);
			// Read before the switch because the common-card case branches on it and
			// cvtData2Object uses it later; it is null when the payload sits under "data".
			JSONObject body=obj.getJSONObject(KEY_DATA);
			switch (type) {
				case CustomAttachmentType.Sticker:
					attachment = new StickerAttachment();
					break;
				case CustomAttachmentType.PATIEND_DESC:
					attachment = new PatientDescAttachment();
					break;
				case CustomAttachmentType.IM_START_INQUARY:
					attachment = new StartInquaryAttachment();
					break;
				case CustomAttachmentType.IM_END_INQUARY:
					attachment = new EndInquiryAttachment();
					break;
				case CustomAttachmentType.IM_CANCLE_ORDER:
					attachment = new CancleOrderAttachment();
					break;
				case CustomAttachmentType.IM_APPLE_PRESCRIPTION:
					attachment = new ApplePrescriptionAttachment();
					break;
				case CustomAttachmentType.IM_WAIT_TIMEOUT:
					attachment = new WaitTimeoutAttachment();
					break;
				case CustomAttachmentType.IM_INQUARY_TIMEOUT:
					attachment = new InquaryTimeoutAttachment();
					break;
				case CustomAttachmentType.IM_PAY_TIMEOUT:
					attachment = new PayTimeoutAttachment();
					break;
				case CustomAttachmentType.IM_PATIENT_CANCEL_PRESCRIPTION:
					attachment = new PatientCancelPrescriptionAttachment();
					break;
				case CustomAttachmentType.IM_BEFORE_SURVEY_RESULT:
					attachment=new IMBeforeSurveyResultAttachment();
					break;
				case CustomAttachmentType.IM_CONFIRM_CONTINUE_CONSULT:
					attachment=new ConfirmContinueConsultAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_INQUARY:
					attachment = new DoctorInquaryAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_CANCLE:
					attachment = new DoctorCancleAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_END:
					attachment = new DoctorEndAttachment();
					break;
				case CustomAttachmentType.IM_CHECK_PRESCRIPTION:
					attachment = new CheckPrescriptionAttachment();
					break;
				case CustomAttachmentType.IM_OPEN_PRESCRIPTION:
					attachment = new OpenPrescriptionAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_TIMEOUT:
					attachment = new DoctorTimeoutAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_VIDEO_TIP:
					attachment = new DoctorStartVideoAttachment();
					break;
				case CustomAttachmentType.IM_PATIENT_CAN_VIDEO:
					attachment = new PatientCanVideoAttachment();
					break;
				case CustomAttachmentType.IM_VIDEO_ERROR:
					attachment = new VideoErrorAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_NOTIME:
					attachment = new DoctorNoTimeAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_OFF_LINE:
					attachment = new DoctorOffLineAttachment();
					break;
				case CustomAttachmentType.IM_TIP:
					attachment = new TipAttachment();
					break;
				case CustomAttachmentType.IM_COMMON_CARD_TYPE:
					// Without a body there is no cardType to branch on, so attachment stays null
					// and the whole message parses to null.
					if (body!= null) {
						String cardType = body.getString("cardType");
						// Card types not named in this chain, including a missing cardType (null
						// matches none of the strings), fall through to CommonCardAttachment.
						if ("1".equals(cardType)) {
							attachment = new AdmittedHospitalAttachment();
						} else if ("7".equals(cardType) || "8".equals(cardType)
								|| "9".equals(cardType) || "10".equals(cardType)) {
							attachment = new DoctorPHRPermissionAttachment();
						} else if ("13".equals(cardType) || "14".equals(cardType) ||
								"15".equals(cardType)|| "16".equals(cardType)) {
							// Only a doctor user sees card type 13 as a plain tip; patients, and
							// types 14 to 16 for anyone, get SwitchToHospAttachment.
							if (UserHelper.getInstance().isDoctor() && "13".equals(cardType)){
								attachment = new TipAttachment();
								//替换msg
								JSONObject jObj = body.getJSONObject("content");
								String doctorShowMsg = jObj.getString("doctorShowMsg");
								body.put("content", doctorShowMsg);
							} else {
								attachment = new SwitchToHospAttachment();
							}
						} else if("6".equals(cardType)){
							attachment = new AdviceDetailAttachment();
						}else if ("2".equals(cardType)) {
							attachment = new ConfirmApplyPrescriptionAttachment();
						} else if ("28".equals(cardType)) {
							attachment = new ConsultationRecordAttachment();
						} else {
							attachment = new CommonCardAttachment();
						}
					}
					break;
				// Shares EndInquiryAttachment with IM_END_INQUARY, so both type codes parse to the
				// same class.
				case CustomAttachmentType.IM_END_CONSULTATION:
					attachment = new EndInquiryAttachment();
					break;
				case CustomAttachmentType.IM_END_CONSULT:
					attachment = new EndConsultAttachment();
					break;
				case CustomAttachmentType.IM_BEFORE_SURVEY:
					attachment =new IMBeforeSurveyAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_KZD:
					attachment=new KzdAttachment();
					break;
				case CustomAttachmentType.IM_DOCTOR_KJCJY:
					attachment=new KjcjyAttachment();
					break;
				case CustomAttachmentType.IM_HEALTH_MISSIONS:
					attachment=new HealthMissionsAttachment();
					break;
				// Types with no case, such as Guess, RTS and SnapChat, leave attachment null.
				default:
			}
			// fromJson skips a null payload, so JSON with neither "body" nor "data" still returns
			// an attachment, with only its order number set.
			if (attachment != null) {
				attachment.fromJson(cvtData2Object(body,obj));
				attachment.setOrderNo(orderNo);
			}
		} catch (Exception e) {
			// The exception is only printed, and attachment keeps whatever was assigned before the
			// failure. A throw inside fromJson, or in the card-13 rewrite, therefore returns an
			// object that was created but not filled and has no order number.
			e.printStackTrace();
		}

		return attachment;
	}

	/**
	 * Chooses the payload for fromJson: the "body" object when present, otherwise the "data"
	 * object, which may itself be null. Example: a sticker built by packData has only "data", so
	 * body is null and "data" is returned.
	 */
	private static JSONObject cvtData2Object(JSONObject body, JSONObject obj) {
		if (body==null){
			return obj.getJSONObject(KEY_DATA2);
		}else {
			return body;
		}
	}

	/**
	 * Builds the wire JSON for a type and payload; with null data only the type is written, so
	 * packData(3, null) gives {"type":3}.
	 */
	public static String packData(int type, JSONObject data) {
		JSONObject object = new JSONObject();
		object.put(KEY_TYPE, type);
		if (data != null) {
			// stickers carry their payload under "data", everything else under "body"
			if (type==CustomAttachmentType.Sticker){
				object.put(KEY_DATA2, data);
			}else {
				object.put(KEY_DATA, data);
			}

		}
		return object.toJSONString();
	}
}
