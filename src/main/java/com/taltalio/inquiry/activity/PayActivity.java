/*
 * Payment screen for a consultation order: it loads the order detail and the hospital's payment
 * channels, shows the amounts and a payment countdown, lets the user pick one channel, and posts a
 * payment request. On create, doInitView fetches the order detail (unless one was passed in) and
 * the channel list, and the channel callback then queries credit info, which adds or removes the
 * ONE_CREDIT channel and picks a default selection. pay() sends the request and either opens an H5
 * page, launches a WeChat mini program, queries order status for credit payment, or hands the
 * payload to the pay SDK. The flags mLoading, isPaying, mOrderOver and mLastCheckedPosition are
 * shared across these callbacks, and each new getOrderDetail result decides whether the screen
 * stays open or moves to a detail, chat or result screen.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.sherlockshi.toast.f_2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ChannelAdapter;
import com.taltalio.inquiry.bean.BalToken;
import com.taltalio.inquiry.bean.ConsultOrderStatusEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.PayBean2;
import com.taltalio.inquiry.bean.PayChannel;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.CreditInfo;
import com.taltalio.inquiry.utils.OpenCreditUrl;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊订单支付
 */
public class PayActivity extends BaseActivity {

    /**
     * Started by setTime whenever the detail has a positive remaining time; cancelled in onDestroy
     * so ticks stop touching views after the activity is gone.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTimeCount;
    /**
     * Set true by doInitView so the first onResume skips requestCreditInfo (getPayChannel's
     * callback calls it once channels are loaded); onResume clears it, so every later resume
     * re-queries credit info, for example after returning from the credit H5 page.
     */
    private boolean hasRequestCreditInfo = false;

    /**
     * Entry used when only an order number and hospital id are known; onCreate reads these extras,
     * and the order detail is then fetched from the server.
     */
    public static Intent getIntent(Context context, String orderNo,
                                   String hospId) {
        Intent localIntent = new Intent(context, PayActivity.class);
        localIntent.putExtra("orderNo", orderNo);
        localIntent.putExtra("hospId", hospId);
        return localIntent;
    }

    FrameLayout mFlTimeLayout;
    String mOrderNo;
    String hospId;
    /**
     * True while a /consult/pay request is in flight; the submit button ignores clicks until a
     * response or error clears it.
     */
    boolean mLoading;
    ImageView ivCredit;
    ImageView mTimeClose;
    Button mSubmit;
    RecyclerView rvChannel;
    private TextView mConsultType;
    private TextView mAmountTotal;
    private LinearLayout llytInsuranceAmount;
    private TextView tvInsuranceAmount;
    private LinearLayout llytPersonalAccountAmount;
    private TextView tvPersonalAccountAmount;
    private TextView tvSelfPayAmount;
    ChannelAdapter mChannelAdapter;
    private InquiryOrderDetail mOrderDetail;
    /**
     * Non-empty only when the activity is started through the overload that takes an order detail;
     * it is sent with the payment, stops onResume from re-fetching the detail, and makes a
     * successful payment end with a status query and finish instead of opening chat.
     */
    private String mPayBack;
    // 是否在进行支付
    private boolean isPaying = false;

    /**
     * Index of the currently checked channel in the adapter data, or -1 when none is checked;
     * onChannelSelected, requestCreditInfo and pay() all depend on it staying in range after list
     * changes.
     */
    private int mLastCheckedPosition = -1;
    private void onBackClicked(View v) {
        finish();
    }

    private void onCreditClicked(View v) {
        requestOpenCreditUrl();
    }

    /**
     * Single-select: clicking the checked item does nothing; otherwise the new item is checked and
     * the previous one unchecked. For example, with item 0 checked, clicking item 2 checks 2,
     * unchecks 0, and stores 2.
     */
    private void onChannelSelected(BaseQuickAdapter adapter, View v, int position) {
        if (mChannelAdapter.getData().get(position).isChecked()) {
            return;
        }
        mChannelAdapter.getData().get(position).setChecked(true);
        // A non-null payload asks RecyclerView for a partial rebind of just this row instead of a
        // full rebind with change animation.
        mChannelAdapter.notifyItemChanged(position, new Object());
        if (mLastCheckedPosition != -1) {
            mChannelAdapter.getData().get(mLastCheckedPosition).setChecked(false);
            mChannelAdapter.notifyItemChanged(mLastCheckedPosition, new Object());
        }
        mLastCheckedPosition = position;

    }

    /**
     * Set when the countdown finishes; the submit button then refuses to pay and asks the user to
     * place a new order.
     */
    boolean mOrderOver = false;

    /**
     * Builds the title bar, binds views and click handlers, then either fetches the order detail
     * or renders the one passed in, and finally loads the payment channels.
     */
    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(view -> onBackClicked(view))
                .build();

        mFlTimeLayout = findViewById(R.id.fl_time_layout);

        rvChannel = findViewById(R.id.rvChannel);
        ivCredit = findViewById(R.id.ivCredit);
        mChannelAdapter = new ChannelAdapter(R.layout.inquiry_item_pay_channel);
        mChannelAdapter.setOnItemClickListener((adapter, view, position) -> onChannelSelected(adapter, view, position));
        rvChannel.setAdapter(mChannelAdapter);
        mTimeCount = findViewById(R.id.tv_time_count);
        mConsultType = findViewById(R.id.tv_consult_type);
        mAmountTotal = findViewById(R.id.tv_amount_total);
        llytInsuranceAmount = findViewById(R.id.llyt_insurance_amount);
        tvInsuranceAmount = findViewById(R.id.tv_insurance_amount);
        llytPersonalAccountAmount = findViewById(R.id.llyt_personal_account_amount);
        tvPersonalAccountAmount = findViewById(R.id.tv_personal_account_amount);
        tvSelfPayAmount = findViewById(R.id.tv_self_pay_amount);
        mTimeClose = findViewById(R.id.tv_time_close);
        mSubmit = findViewById(R.id.btn_submit);
        // The close icon only hides the countdown banner; the timer keeps running and can still
        // mark the order as expired.
        mTimeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlTimeLayout.setVisibility(View.GONE);
            }
        });
        ivCredit.setOnClickListener(view -> onCreditClicked(view));
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoading) {
                    return;
                }
                if (mChannelAdapter != null && mChannelAdapter.getData().size() >= 0) {
                    // Expiry is checked before channel selection, so an expired order always shows
                    // the expiry message even when no channel is chosen.
                    if (mOrderOver) {
                        showToast("订单已过期，请重新下单");
                        return;
                    }
                    if (mLastCheckedPosition == -1) {
                        showToast("请选择支付渠道");
                        return;
                    }
                    // Credit payment needs an extra confirmation dialog whose positive button
                    // calls pay(); every other channel pays directly.
                    if (mChannelAdapter.getData().get(mLastCheckedPosition).getChannel().contains("ONE_CREDIT")) {
                        showCreditPayDialog();
                    } else {
                        pay();
                    }
                }
            }
        });
        // A passed-in detail is rendered immediately without a network call; its record id fills
        // in the order number when the intent carried none.
        if (mOrderDetail == null) {
            getOrderDetail(false);
        } else {
            if (StringUtil.isEmpty(mOrderNo)) {
                mOrderNo = mOrderDetail.getRecord().getId();
            }
            setTime();
        }
        // Must be set before the first onResume runs so that credit info is queried only after the
        // channel list exists.
        hasRequestCreditInfo = true;
        getPayChannel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_pay);
        // Both getIntent overloads feed these extras: one supplies orderNo and hospId, the other
        // supplies the serialized detail and payBack, so any of them may be null here.
        mOrderNo = getIntent().getStringExtra("orderNo");
        hospId = getIntent().getStringExtra("hospId");
        mPayBack = getIntent().getStringExtra("payBack");
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiryOrderDetail");
        // Without a hospId extra, the hospital id is taken from the passed-in record, because
        // getPayChannel sends it as medicalId.
        if (StringUtil.isEmpty(hospId)) {
            if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
                hospId = mOrderDetail.getRecord().getHospitalId();
            }
        }
        doInitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped only on the resume right after onCreate; see hasRequestCreditInfo.
        if(!hasRequestCreditInfo) {
            requestCreditInfo();
        }
        hasRequestCreditInfo = false;
        // Without payBack, every resume, including the first, re-fetches the order detail, which
        // is how the screen notices a payment completed outside the app.
        if (StringUtil.isEmpty(mPayBack)){
            getOrderDetail(false);
        }
    }

    /**
     * Fetches the order and re-renders it; payResult true means the pay SDK reported success,
     * which skips the unpaid-order check and goes straight to the follow-up screen.
     */
    private void getOrderDetail(boolean payResult) {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("orderNo", mOrderNo);
        map.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                dismissDialog();
                mLoading = false;
                isPaying = false;
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                setTime();
                if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
                    //订单未支付
                    if (!payResult && "00".equals(mOrderDetail.getRecord().getStatus())) {
                        showConfirmPayDialog();
                        isPaying = false;
                        return;
                    }
                    // A resource flag picks the follow-up screen: the register detail page, or
                    // otherwise chat with the doctor, or a plain finish when payBack is set.
                    if (getResources().getBoolean(R.bool.inquiry_enter_register_detail)) {
                        mOrderDetail.setOrderNo(mOrderNo);
                        Intent intent = RegisterDetailActivity.getIntent(PayActivity.this, mOrderDetail);
                        startActivity(intent);
                        finish();
                    } else {
                        if (!StringUtil.isEmpty(mPayBack)){
                            finish();
                        }else {
                            NimUIKit.startChatting(PayActivity.this, mOrderDetail.getRecord().getDoctorId().toLowerCase(), SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, mOrderDetail.getRecord().getId());
                            finish();
                        }
                    }
                } else {
                    isPaying = false;
                }
            }
        }, false, InquiryOrderDetail.class);
    }

    /**
     * Loads the hospital's channels into the adapter; both success and error then update list
     * visibility and query credit info, so the credit channel logic always runs after the list has
     * data or has failed.
     */
    private void getPayChannel() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("medicalId", hospId);
        NetRequest.doPostRequest("/consult/chargeChannel", map, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                mLoading = false;
                showToast(msg);
                setChannelViewVisibility();
                requestCreditInfo();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // The response param is expected to be a List of PayChannel because
                // PayChannel.class is passed together with the true flag.
                List<PayChannel> channels = (List<PayChannel>) response.getParam();
                mChannelAdapter.setNewData(channels);
                setChannelViewVisibility();
                requestCreditInfo();
            }
        }, true, PayChannel.class);
    }

    /**
     * Asks the server for the credit-service page link and opens it through the host app's inquiry
     * listener; nothing happens when no listener is registered.
     */
    private void requestOpenCreditUrl() {
        showDialog();
        NetRequest.doPostRequest("/consult/openCreditChannel", null, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getParam() == null) {
                    showToast("请求信用就医链接失败");
                    return;
                }
                OpenCreditUrl openCreditUrl = (OpenCreditUrl) response.getParam();
                if (PatientTask.getInstance().getInquiryListener() != null)
                    PatientTask.getInstance().getInquiryListener().openH5(openCreditUrl.getGenerateUrl(), "");
            }
        }, false, OpenCreditUrl.class);
    }

    /**
     * 用户信用信息
     */
    private void requestCreditInfo() {
        // On success, keeps the ONE_CREDIT channel in sync with the user's credit status, then
        // makes sure one channel is checked when the list is not empty.
        showDialog();
        NetRequest.doPostRequest("/consult/queryCreditInfo", null, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getParam() == null) {
                    return;
                }
                CreditInfo creditInfo = (CreditInfo) response.getParam();
                if (creditInfo == null) {
                    return;
                }
                if (creditInfo.isCreditOpen()) { // “信用就医”开通

                    ivCredit.setVisibility(View.GONE);
                    boolean isContains = false;
                    // Adds the credit channel only if no channel name already contains ONE_CREDIT,
                    // so repeated resumes never produce duplicates.
                    for (int i = 0; i < mChannelAdapter.getData().size(); i++) {
                        if (mChannelAdapter.getData().get(i).getChannel() != null && mChannelAdapter.getData().get(i).getChannel().contains("ONE_CREDIT")) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        PayChannel payChannel = new PayChannel("ONE_CREDIT", "信用就医支付");
                        mChannelAdapter.getData().add(payChannel);
                        mChannelAdapter.notifyItemInserted(mChannelAdapter.getData().size() - 1);
                    }
                } else {

                    // Credit not enabled: shows the icon that opens the enable page and removes
                    // every credit channel from the list.
                    ivCredit.setVisibility(View.VISIBLE);
                    // The checked item is saved before removal and looked up again afterwards,
                    // because removal shifts indexes. Example: [A, B, ONE_CREDIT] with 1 checked
                    // stays at B, now index 1; with 2 checked, indexOf returns -1.
                    PayChannel checked = mLastCheckedPosition == -1 ? null : mChannelAdapter.getData().get(mLastCheckedPosition);
                    Iterator<PayChannel> it = mChannelAdapter.getData().iterator();
                    while (it.hasNext()) {
                        PayChannel channel = it.next();
                        if (channel.getChannel() != null && channel.getChannel().contains("ONE_CREDIT")) {
                            it.remove();
                        }
                    }
                    mLastCheckedPosition = mChannelAdapter.getData().indexOf(checked);
                    mChannelAdapter.notifyDataSetChanged();
                }
                // Falls back to the first channel when nothing is checked, so after the removal
                // example above A at index 0 becomes the selected channel.
                if (mChannelAdapter.getData().size()>0){
                    if (mLastCheckedPosition == -1){
                        mLastCheckedPosition = 0;
                    }
                    mChannelAdapter.getData().get(mLastCheckedPosition).setChecked(true);
                    mChannelAdapter.notifyItemChanged(mLastCheckedPosition, new Object());
                }
            }
        }, false, CreditInfo.class);
    }

    /**
     * 判断支付金额
     *
     * @param payMoney
     * @return true 为零
     */
    public boolean isPayAmountZero(String payMoney) {
        // Null or empty is treated as non-zero, so an amount that is missing from the record still
        // shows the channel list.
        if (TextUtils.isEmpty(payMoney)) {
            return false;
        }
        //如果包含等于零的情况
        if ("0".equals(payMoney) || "0.0".equals(payMoney) || "0.00".equals(payMoney)) {
            return true;
        }
        //如果payMoney转为数值的值为0，
        try {
            // Values with a dot are parsed as double, others as int: "0.000" gives true, "12"
            // gives false. Text that fails to parse, such as "abc" or an int-overflowing
            // "99999999999", falls to the catch and counts as zero.
            if (payMoney.contains(".")) {
                return Double.parseDouble(payMoney) == 0 ? true : false;
            } else {
                return Integer.parseInt(payMoney) == 0 ? true : false;
            }
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * The channel list is shown only when there is something to pay and at least one channel
     * exists; the amount comes from the balance token's payable amount when a token is present,
     * otherwise from the consult price.
     */
    private void setChannelViewVisibility() {
        if (mOrderDetail == null || mOrderDetail.getRecord() == null
                || StringUtil.isEmpty(mOrderDetail.getRecord().getBalToken())) {
            // Before the detail has loaded, the list is shown unconditionally; the next setTime
            // call re-evaluates it.
            if (mOrderDetail == null || mOrderDetail.getRecord() == null) {
                rvChannel.setVisibility(View.VISIBLE);
                return;
            }
            if (!isPayAmountZero(mOrderDetail.getRecord().getConsultPrice()) && mChannelAdapter.getData().size() > 0) {
                rvChannel.setVisibility(View.VISIBLE);
            } else {
                rvChannel.setVisibility(View.GONE);
            }
            return;
        }
        // The balance token is a JSON string inside the record, parsed with Gson into BalToken.
        BalToken balToken = new Gson().fromJson(mOrderDetail.getRecord().getBalToken(), BalToken.class);
        if (balToken != null) {
            if (!isPayAmountZero(balToken.getPayableAmount()) && mChannelAdapter.getData().size() > 0) {
                rvChannel.setVisibility(View.VISIBLE);
            } else {
                rvChannel.setVisibility(View.GONE);
            }
        } else {
            if (!isPayAmountZero(mOrderDetail.getRecord().getConsultPrice()) && mChannelAdapter.getData().size() > 0) {
                rvChannel.setVisibility(View.VISIBLE);
            } else {
                rvChannel.setVisibility(View.GONE);
            }
        }


    }

    //倒计时及金额展示
    private void setTime() {
        // Renders the countdown and the amount breakdown; called after every detail load, and it
        // ends by recomputing channel visibility.
        if (mOrderDetail == null) {
            return;
        }
        if (!StringUtil.isEmpty(mOrderDetail.getTime()) && mOrderDetail.getTime() > 0) {
            mFlTimeLayout.setVisibility(View.VISIBLE);
            // The remaining time is in seconds and converted to milliseconds, with a tick each
            // second; for example 900 gives a 15-minute countdown updating the text every second.
            mCountDownTimer = new CountDownTimer(mOrderDetail.getTime() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeCount.setText(TextHelper.newBuilder("")
                            .append(TimeUtils.secondToMinent((int) (millisUntilFinished / 1000)))
                            .append("内完成支付，超时订单自动取消").
                                    toString());
                }

                @Override
                public void onFinish() {
                    // Only sets the flag; the submit handler reads it on the next click.
                    mOrderOver = true;
                }
            }.start();
        } else {
            mFlTimeLayout.setVisibility(View.GONE);
        }
        InquiryOrder record = mOrderDetail.getRecord();
        if (record == null) {
            return;
        }
        mConsultType.setText(StringUtil.getConsultTypeText(record.getConsultType()));
        mAmountTotal.setText(record.getConsultPrice() + "");
        // With a balance token, insurance and personal-account rows are shown only when the
        // token's insurance flag is set, and the self-pay row uses the payable amount; without
        // one, the self-pay amount equals the consult price.
        if (!StringUtil.isEmpty(record.getBalToken())) {
            BalToken balToken = new Gson().fromJson(record.getBalToken(), BalToken.class);
            if (balToken.isInsuFlag()) {
                llytInsuranceAmount.setVisibility(View.VISIBLE);
                llytPersonalAccountAmount.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(balToken.getInsurancePlanAmount())) {
                    tvInsuranceAmount.setText(String.format("", balToken.getInsurancePlanAmount()));
                } else {
                    tvInsuranceAmount.setText("");
                }
                if (!StringUtil.isEmpty(balToken.getInsuranceAmount())) {
                    tvPersonalAccountAmount.setText(String.format("", balToken.getInsuranceAmount()));
                } else {
                    tvPersonalAccountAmount.setText("");
                }
            } else {
                llytInsuranceAmount.setVisibility(View.GONE);
                llytPersonalAccountAmount.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(balToken.getPayableAmount())) {
                tvSelfPayAmount.setText(String.format("", balToken.getPayableAmount()));
            } else {
                tvSelfPayAmount.setText("");
            }
            setChannelViewVisibility();
        } else {
            llytInsuranceAmount.setVisibility(View.GONE);
            llytPersonalAccountAmount.setVisibility(View.GONE);
            tvSelfPayAmount.setText(record.getConsultPrice() + "");
            setChannelViewVisibility();
        }
    }

    /**
     * Sends the payment for the checked channel; the caller must ensure mLastCheckedPosition is
     * not -1, which the submit handler and the credit dialog path do.
     */
    public void pay() {
        mLoading = true;
        isPaying = true;
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("channel", mChannelAdapter.getData().get(mLastCheckedPosition).getChannel());
        map.put("orderNo", mOrderNo);
        map.put("type", "1");
        // payBack is forwarded only when the activity was started with it.
        if (!StringUtil.isEmpty(mPayBack)){
            map.put("payBack",mPayBack);
        }
        NetRequest.doPostRequest("/consult/pay", map, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                dismissDialog();
                mLoading = false;
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                mLoading = false;
                // A hidden channel list means the amount is zero or no channel exists, so no
                // payment UI is launched and the refreshed detail decides the next screen.
                if (rvChannel.getVisibility() != View.VISIBLE) {
                    getOrderDetail(false);
                    return;
                }
                String channel;
                JSONObject obj = null;
                try {
                    // The typed param is round-tripped through Gson into a JSONObject so its
                    // fields can be read by name with opt* calls; on a parse failure obj stays
                    // null and nothing further happens.
                    obj = new JSONObject(new Gson().toJson(response.getParam()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (obj != null) {
                    channel = obj.optString("channel");
                    if (TextUtils.equals(channel, "")) {
                        String qrcode = obj.optString("qrcode");
                        if (PatientTask.getInstance().getInquiryListener() != null)
                            PatientTask.getInstance().getInquiryListener().openH5(qrcode, "");
                    } else if (TextUtils.equals(channel, "")) {//小程序支付
                        JSONObject crenditial = obj.optJSONObject("credential");
                        if (crenditial == null) {
                            f_2.r("支付凭证为空");
                        } else {
                            String afAppcode = crenditial.optString("appId");
                            String afAppSecret = crenditial.optString("appSecret");
                            String afTransType = crenditial.optString("transType");
                            String afWxAccountId = crenditial.optString("wxAccountId");
                            String afWxPath = crenditial.optString("wxPath");
                            JSONObject afParam = crenditial.optJSONObject("param");

                            // appId, appSecret and transType from the credential are merged into
                            // param, so the mini program receives them through its launch path.
                            if (afParam != null) {
                                try {
                                    afParam.putOpt("appId", afAppcode);
                                    afParam.putOpt("appSecret", afAppSecret);
                                    afParam.putOpt("transType", afTransType);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String appid = "";
                            IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, appid);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = afWxAccountId;
                            if (afParam != null) {
                                // With a param object, its fields are joined onto the mini program
                                // path by TextHelper.concatObject; otherwise the bare path is
                                // used.
                                String concatObject = TextHelper.concatObject(afWxPath, afParam);
                                req.path = concatObject;
                            } else {
                                req.path = afWxPath;
                            }

                            // In the WeChat SDK, type 0 launches the release build of the mini
                            // program.
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }
                    } else if (TextUtils.equals(channel, "ONE_CREDIT")) {
                        // Credit payment needs no client-side payment step, so the order status is
                        // queried at once and the result screen shows it.
                        isPaying = false;
                        requestConsultStatusByOrderNo(channel);
                    } else {
                        // Other channels hand the raw response JSON to the pay SDK, which reports
                        // the outcome through payResp.
                        TaltaLioTask.getInstance().payByChannel(PayActivity.this, new Gson().toJson(response.getParam()), new PayResuleListener() {
                            @Override
                            public void payResp(RespBean respBean) {
                                if (!respBean.isSuccess()) {
                                    showToast(respBean.getMessage());
                                    return;
                                }
                                showToast("");
                                // Without payBack, the order detail is reloaded with payResult
                                // true so it moves on even if the server still reports the order
                                // as unpaid; with payBack, the status endpoint decides whether to
                                // close.
                                if (StringUtil.isEmpty(mPayBack)){
                                    getOrderDetail(true);
                                }else {
                                    isPaying = false;
                                    requestConsultStatusByOrderNo(channel);
                                }
                            }
                        });
                    }
                }
            }

        }, false, PayBean2.class);
    }

    /**
     * 请求支付状态
     *
     * @param channel
     */
    private void requestConsultStatusByOrderNo(String channel) {
        // Queries the consultation status after a payment and either opens the credit result page
        // or closes the screen once the fee counts as paid.
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("orderNo", mOrderNo);
        map.put("queryType", "1");
        NetRequest.doPostRequest("/consult/getConsultStatusByOrderNo", map, new Callback() {
            @Override
            public void onError(String errType, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // The response can arrive after the activity started finishing, so views and
                // navigation are not touched then.
                if (isFinishing()){
                    return;
                }
                dismissDialog();
                ConsultOrderStatusEntity consultOrderStatusEntity = (ConsultOrderStatusEntity) response.getParam();
                // For credit payment the returned status is copied into the local detail so
                // CreditPayResultActivity can show it; this assumes mOrderDetail and its record
                // are already loaded.
                if (TextUtils.equals(channel,"ONE_CREDIT")) {
                    mOrderDetail.setOrderNo(mOrderNo);
                    mOrderDetail.getRecord().setConsultStatus(consultOrderStatusEntity.getConsultStatus());
                    startActivity(CreditPayResultActivity.getIntent(PayActivity.this, mOrderDetail));
                    finish();
                } else {
                    // Status 01 or 02 is treated as paid and closes the screen; any other status
                    // shows the server's message and keeps the screen open for another try.
                    if (TextUtils.equals(consultOrderStatusEntity.getConsultStatus(), "01")
                            || TextUtils.equals(consultOrderStatusEntity.getConsultStatus(), "02")) {
                        f_2.r("问诊费用已支付");
                        finish();
                    } else {
                        showToast(consultOrderStatusEntity.getMsg());
                    }
                }
            }
        }, false, ConsultOrderStatusEntity.class);
    }

    /**
     * Confirms credit payment before calling pay(); the negative button just closes the dialog.
     */
    private void showCreditPayDialog() {
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(this, 0);
        commonTwoBtnDialog.setContent("", "是否使用信用就医垫付？", "", "");
        commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                pay();
            }

            @Override
            public void onNegative() {

            }
        });
        commonTwoBtnDialog.show();
    }


    /**
     * Opened from getOrderDetail when a payment was attempted but the order still reads as unpaid;
     * confirming opens the register detail page and closes this screen.
     */
    private void showConfirmPayDialog() {
        if (!isPaying) {
            return;
        }
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(this, 0);
        commonTwoBtnDialog.setContent("", "当前支付状态未知，您是否已完成支付？", "", "");
        commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                mOrderDetail.setOrderNo(mOrderNo);
                Intent intent = RegisterDetailActivity.getIntent(PayActivity.this, mOrderDetail);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNegative() {
                // do nothing
            }
        });
        commonTwoBtnDialog.show();
    }

    /**
     * Entry used when the caller already holds the order detail; the order number is then taken
     * from the detail's record in doInitView, and payBack changes how payment results are handled.
     */
    public static Intent getIntent(Context context, InquiryOrderDetail inquiryOrderDetail,String payBack) {
        Intent localIntent = new Intent(context, PayActivity.class);
        localIntent.putExtra("inquiryOrderDetail", inquiryOrderDetail);
        localIntent.putExtra("payBack", payBack);
        return localIntent;
    }
}
