/*
 * Renders a general-purpose card message and sends a tap down one of three paths, chosen by card
 * type and URL. For non-doctors, card type 23 chains getOrderDetail(), then
 * requestConsultStatusByOrderNo, then either a paid notice or the pay screen. A URL containing
 * cacheKey goes through getOrderDetail(url, …) and saveUserCache, which gets a fresh cacheKey
 * before gotoH5 opens the page; any other URL opens directly. Each chain shows the progress dialog
 * at its start, and a later callback dismisses it. The attachment and doctorClientJump fields are
 * set during binding and read by the click paths.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sherlockshi.toast.f_2;
import com.taltalio.inquiry.ImMessage.attachment.CommonCardAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.PayActivity;
import com.taltalio.inquiry.bean.CacheKey;
import com.taltalio.inquiry.bean.ConsultOrderStatusEntity;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * 通用卡片
 */
public class CommonCardHolder extends MsgViewHolderBase {
    private TextView mSubTitle;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private ImageView ivMore;
    private CommonCardAttachment attachment;
    /**
     * Set only while binding a card of type 5 whose JSON content has a doctorClientJump key. It
     * decides both whether the more-arrow is visible and whether doctors may open the page.
     */
    private boolean doctorClientJump;

    public CommonCardHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * A registered patient listener always takes precedence. The doctor listener is used only when
     * no patient listener exists, and for card type 5 it is skipped unless doctorClientJump is
     * true. With neither listener registered, the call does nothing.
     */
    private void gotoH5(String url) {
        if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(url, attachment.getTitle());
        } else if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (TextUtils.equals("5", attachment.getCardType()) && !doctorClientJump) {
                return;
            }
            DoctorTask.getInstance().getInquiryListener().openH5(url, attachment.getTitle(), true);
        }
    }

    /**
     * Called after the order-detail callback has already dismissed the dialog, so it shows its
     * own. Consult status 01 or 02 means the fee is paid and only a notice is given. Any other
     * status launches PayActivity with the order detail and the literal "1".
     */
    private void requestConsultStatusByOrderNo(final InquiryOrderDetail orderDetail) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", attachment.getOrderNo());
        params.put("queryType", "1");
        NetRequest.doPostRequest("/consult/getConsultStatusByOrderNo", params, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                f_2.r(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                ConsultOrderStatusEntity entity = (ConsultOrderStatusEntity) response.getParam();
                if (TextUtils.equals(entity.getConsultStatus(), "01") ||
                        TextUtils.equals(entity.getConsultStatus(), "02")) {
                    f_2.r("问诊费用已支付");
                } else {
                    Intent intent = PayActivity.getIntent(context, orderDetail, "1");
                    context.startActivity(intent);
                }
            }
        }, false, ConsultOrderStatusEntity.class);
    }

    @Override
    protected void bindContentView() {
        // The message line is hidden on every bind; this card shows only the title and subtitle.
        mTvMessage.setVisibility(View.GONE);
        attachment = (CommonCardAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        Object content = attachment.getContent();
        // Content arrives either as plain text, which is rendered as HTML, or as a fastjson
        // JSONObject whose layout depends on the card type.
        if (content instanceof String) {
            setHtmlText(mSubTitle, String.valueOf(content));
        } else if (content instanceof JSONObject) {
            // Types 20 and 21 build a four-line appointment summary. For example, date D, time T,
            // patient P, doctor N and fee 30 give "D T\nP\nN\n医事服务费：30元（线下缴费）". An empty field
            // leaves its line blank but keeps the line breaks, and a missing fee leaves only the
            // label.
            if (TextUtils.equals("20", attachment.getCardType()) || TextUtils.equals("21", attachment.getCardType())) {
                JSONObject json = (JSONObject) content;
                String scheduleDate = json.getString("scheduleDate");
                String sourceTime = json.getString("sourceTime");
                String patientName = json.getString("patientName");
                String doctorName = json.getString("doctorName");
                String medicalFee = json.getString("medicalFee");
                StringBuilder builder = new StringBuilder("");
                if (!StringUtil.isEmpty(scheduleDate)) {
                    builder.append(scheduleDate).append(" ");
                }
                if (!StringUtil.isEmpty(sourceTime)) {
                    builder.append(sourceTime);
                }
                builder.append("\n").append("");
                if (!StringUtil.isEmpty(patientName)) {
                    builder.append(patientName);
                }
                builder.append("\n").append("");
                if (!StringUtil.isEmpty(doctorName)) {
                    builder.append(doctorName);
                }
                builder.append("\n").append("医事服务费：");
                if (!StringUtil.isEmpty(medicalFee)) {
                    builder.append(medicalFee).append("元（线下缴费）");
                } else {
                    builder.append("");
                }
                mSubTitle.setText(builder.toString());
            } else {
                JSONObject json = (JSONObject) content;
                String msg = json.getString("msg");
                // Other JSON cards show their msg field. For type 5, the doctorClientJump flag is
                // read here, before the arrow-visibility check below uses it.
                if (TextUtils.equals("5", attachment.getCardType()) && json.containsKey("doctorClientJump")) {
                    doctorClientJump = json.getBoolean("doctorClientJump");
                }
                if (!TextUtils.isEmpty(msg)) {
                    setHtmlText(mSubTitle, String.valueOf(msg));
                }
            }
        }
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            ivMore.setVisibility(View.VISIBLE);
        }

        // This runs after the URL check, so a type 5 card without doctorClientJump hides the arrow
        // even when it has a URL.
        if (TextUtils.equals("5", attachment.getCardType()) && !doctorClientJump) {
            ivMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    /**
     * First step of the cacheKey path: fetches the consult record for the attachment's order as
     * user type 01. On success the dialog is left open and the order detail is passed to
     * saveUserCache, whose callbacks dismiss it. An error only dismisses the dialog.
     */
    public void getOrderDetail(final String url, final Map<String, String> oldUrlMap, final String businessCode) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("orderNo", attachment.getOrderNo());
        param.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", param,
                new Callback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        InquiryOrderDetail orderDetail = (InquiryOrderDetail) response.getParam();
                        if (orderDetail == null) {
                            dismissDialog();
                            f_2.r("");
                            return;
                        } else {
                            saveUserCache(url, orderDetail, oldUrlMap, businessCode);
                        }
                    }
                }, false, InquiryOrderDetail.class);
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
    }

    @Override
    protected void onItemClick() {
        // Card type 23 is handled only for non-doctors. It never falls through to URL handling,
        // even for doctors.
        if (TextUtils.equals("23", attachment.getCardType())) {
            if (!UserHelper.getInstance().isDoctor()) {
                getOrderDetail();
            }
            return;
        }
        String url = attachment.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            StringBuilder sb = new StringBuilder(url);
            // platId and sessionId are appended after ? or &, depending on whether a query already
            // exists. For example, page?cacheKey=k&businessCode=B becomes
            // page?cacheKey=k&businessCode=B&platId=…&sessionId=….
            if (url.contains("?")) {
                sb.append("&platId=").append(UrlConstant.PLAT_ID).append("&sessionId=").append(UserHelper.getInstance().getSessionId());
            } else {
                sb.append("?platId=").append(UrlConstant.PLAT_ID).append("&sessionId=").append(UserHelper.getInstance().getSessionId());
            }
            url = sb.toString();
            // A URL containing cacheKey anywhere has all its query parameters captured in a map,
            // with businessCode defaulting to empty, and then the query is cut off. saveUserCache
            // later rebuilds the query from that map with a new cacheKey.
            if (url.contains("cacheKey")) {
                Map<String, String> oldUrlMap = StringUtil.getUrlParams(url);
                String businessCode = oldUrlMap.containsKey("businessCode") ? oldUrlMap.get("businessCode") : "";
                if (url.contains("?"))
                    url = url.substring(0, url.indexOf("?"));
                getOrderDetail(url, oldUrlMap, businessCode);
            } else {
                gotoH5(url);
            }
        }

    }

    /**
     * Sends the patient details from the order record to the appointment gateway service so the
     * server caches them, with doctorAppoint set to 1 for doctors and 0 otherwise. Only respCode
     * 000000 with a non-null CacheKey counts as success. In that case the new key replaces the old
     * one in the caller's oldUrlMap, the URL is rebuilt from that map and opened through gotoH5.
     * Otherwise the server message, or a fixed cache-failure text, goes to f_2.r.
     */
    public void saveUserCache(final String url, final InquiryOrderDetail orderDetail, final Map<String, String> oldUrlMap, String businessCode) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("orderNo", orderDetail.getRecord().getId());
        param.put("appId", "");
        param.put("serviceIdInner", "yh-ep-appointment-gateway." +
                "appoint.IUserHandlerService.saveUserCache");
        param.put("cardNo", orderDetail.getRecord().getCardNo());
        param.put("cardType",orderDetail.getRecord().getCardType());
        param.put("name", orderDetail.getRecord().getUserName());
        param.put("phone", orderDetail.getRecord().getUserTel());
        param.put("", orderDetail.getRecord().getUserIdNo());
        param.put("idType", "01");
        param.put("channelType", "2");
        param.put("callback", UrlConstant.BASE_URL + UrlConstant.PREFIX + "/ep-appointment-app/callback");
        param.put("treatUserId", orderDetail.getRecord().getUserId());
        param.put("orderUserId", UserHelper.getInstance().getCardUserId());
        if (UserHelper.getInstance().isDoctor()){
            param.put("doctorAppoint", "1");
        }else {
            param.put("doctorAppoint", "0");//医生端的传1
        }
        param.put("businessCode", businessCode);
        NetRequest.doPostRequest("/ep-appointment-app/gateway-service", param, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                f_2.r(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000") && response.getParam() != null) {
                    CacheKey cache = (CacheKey) response.getParam();
                    oldUrlMap.put("cacheKey", cache.getCacheKey());
                    String newUrl = StringUtil.getParamUrl(url, oldUrlMap);
                    gotoH5(newUrl);
                } else {
                    if (!StringUtil.isEmpty(response.getRespMsg())) {
                        f_2.r(response.getRespMsg());
                    } else {
                        f_2.r("缓存用户信息失败");
                    }
                }
            }
        }, false, CacheKey.class);
    }

    /**
     * Step for card type 23: fetches the order and, for non-doctors, checks its payment status
     * through requestConsultStatusByOrderNo. When isPatientAccompany reports an accompanying
     * person, it refuses instead with a not-supported notice. The dialog is dismissed before the
     * follow-up request opens its own.
     */
    public void getOrderDetail() {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("orderNo", attachment.getOrderNo());
        param.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", param, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                InquiryOrderDetail orderDetail = (InquiryOrderDetail) response.getParam();
                if (orderDetail == null) {
                    f_2.r("");
                    return;
                }
                if (!UserHelper.getInstance().isDoctor()) {
                    if (!InquiryOrderDetail.isPatientAccompany(orderDetail)) {
                        requestConsultStatusByOrderNo(orderDetail);
                    } else {
                        f_2.r("暂不支持陪诊人代支付");
                    }

                }

            }
        }, false, InquiryOrderDetail.class);
    }
}
