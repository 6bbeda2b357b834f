/*
 * Shows the fees of a prescription order passed in as a PrescriptionPayEntity extra, lets the user
 * check one pay channel, places the order on the server and hands the reply to the right payment
 * route. A Go Pay click runs its checks, then either asks for credit confirmation or calls
 * requestPayOrder, whose success reply goes to handleOrderInfo. From there the reply opens a QR
 * page in H5, launches a WeChat mini program, finishes at once for credit, or goes to the pay SDK.
 * selectedChannelIndex, payId and awaitingH5Payment carry state between these steps, and onResume
 * refreshes credit status and, after an H5 page, queries the pay state. The outcome reaches the
 * caller through finishWithResult.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.cache.DeviceUtil;
import app.cache.HealthInfoNavigator;
import app.cache.ToastHelper2;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.drabetor.mylibrary.net.config.AppSession;
import com.sherlockshi.toast.f_2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvivan.ehui.utils.AppConfig;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.EmptyContractH;
import com.taltalio.healthxicheng.di.component.DaggerCheckoutComponent;
import com.taltalio.healthxicheng.mvp.model.entity.PrescriptionPayEntity;
import com.taltalio.healthxicheng.mvp.presenter.CheckoutPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.netHospital.prescription.PrescriptionRequest;
import com.taltalio.inquiry.adapter.ChannelAdapter;
import com.taltalio.inquiry.bean.PayChannel;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.GenericsCallback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.CreditInfo;
import com.taltalio.inquiry.utils.OpenCreditUrl;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页
 */

public class CheckoutActivity extends BaseActivity<CheckoutPresenter> implements EmptyContractH.View2, View.OnClickListener, AppResourceProvider {
    /**
     * Order data read once in initData from the intent extra; null when the extra is absent, in
     * which case the fee views keep their layout text and onClick refuses to pay.
     */
    private PrescriptionPayEntity mPrescriptionPayEntity;

    /**
     * Key shared by newIntent and initData; both must use the same value for the entity to arrive.
     */
    private static String PRESCRIPTION_EXTRA_KEY = "prescriptionPayEntity";

    @BindView(R.id.tv_checkout_total_fee)
    TextView tvCheckoutTotalFee;//总金额
    @BindView(R.id.tv_checkout_goods_fee)
    TextView tvCheckoutGoodsFee;//总药费
    @BindView(R.id.tv_checkout_package_fee)
    TextView tvCheckoutPackageFee;//总中草费
    @BindView(R.id.tv_checkout_treat_fee)
    TextView tvCheckoutTreatFee;//总诊疗费
    @BindView(R.id.tv_checkout_self_pay_fee)
    TextView tvCheckoutSelfPayFee;//自付费用
    @BindView(R.id.bt_checkout_go_pay)
    Button btCheckoutGoPay;//去支付
    @BindView(R.id.rvChannel)
    RecyclerView rvChannel;
    @BindView(R.id.ivCredit)
    ImageView ivCredit;

    /**
     * Its data list is edited in place by the click handler and by requestCreditInfo, so positions
     * shift when a credit channel is added or removed.
     */
    ChannelAdapter mChannelAdapter;

    /**
     * Position of the checked channel in the adapter data, or -1 when none; onClick refuses to pay
     * while it is -1, and requestCreditInfo defaults it to 0 when the list is not empty.
     */
    private int selectedChannelIndex = -1;
    /**
     * Channel code copied from the selected item at click time and sent as payType in the order
     * request.
     */
    private String payType;

    /**
     * Created in initData; every network call here begins with showLoading, which uses this
     * dialog.
     */
    private WaitDialog waitDialog;

    /**
     * 是否已经打开过h5支付
     */
    private boolean awaitingH5Payment = false;

    /**
     * 支付id
     */
    private String payId = "";

    /**
     * The entity travels as a Serializable extra, matching the getSerializableExtra cast in
     * initData.
     */
    public static Intent newIntent(Context context, PrescriptionPayEntity prescriptionPayEntity) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra(PRESCRIPTION_EXTRA_KEY, prescriptionPayEntity);
        return intent;
    }

    /**
     * Shows the wait dialog. Every request here pairs it with hideLoading on both success and error.
     */
    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that must hold every id bound in the view binding.
        return R.layout.prescribe_activity_checkout;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this activity's
        // fields.
        DaggerCheckoutComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Must exist before any request starts, because showLoading and hideLoading call it.
        waitDialog = new WaitDialog();
        Intent intent = getIntent();
        // Stays null if the activity was started without the extra that newIntent adds.
        mPrescriptionPayEntity = (PrescriptionPayEntity) intent.getSerializableExtra(PRESCRIPTION_EXTRA_KEY);
        if (mPrescriptionPayEntity != null) {
            // Each fee is formatted by HealthInfoNavigator.formatAmount and suffixed with 元.
            tvCheckoutTotalFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getTotalFee()) + "元");//总金额
            tvCheckoutGoodsFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getDrugFee()) + "元");//总药费
            tvCheckoutPackageFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getPackageFee()) + "元");//总中草费
            tvCheckoutTreatFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getTreatFee()) + "元");//总诊疗费
            //自付费用，如果获取为空，显示总金额
            if (!StringUtils2.isEmpty(mPrescriptionPayEntity.getSelfPayAmount())) {
                tvCheckoutSelfPayFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getSelfPayAmount()) + "元");//自付费用
            } else {
                tvCheckoutSelfPayFee.setText(HealthInfoNavigator.formatAmount(mPrescriptionPayEntity.getTotalFee()) + "元");//自付费用
            }
        }
        // Go Pay clicks are handled by this activity's onClick.
        btCheckoutGoPay.setOnClickListener(this);

        mChannelAdapter = new ChannelAdapter(R.layout.inquiry_item_pay_channel);
        // Item clicks go to onChannelItemClick, which keeps a single checked channel.
        mChannelAdapter.setOnItemClickListener((adapter, view, position) -> onChannelItemClick(adapter, view, position));
        rvChannel.setAdapter(mChannelAdapter);
        ivCredit.setOnClickListener(view -> onCreditClick(view));
        // Channels come from the entity; a null or empty list leaves the adapter with its initial
        // data until requestCreditInfo may add the credit channel.
        if (mPrescriptionPayEntity != null && mPrescriptionPayEntity.getPayType() != null) {
            if (mPrescriptionPayEntity.getPayType().size() > 0) {
                mChannelAdapter.setNewData(mPrescriptionPayEntity.getPayType());
            }
        }
    }

    /**
     * Radio-style selection: checks the tapped item, unchecks the previous one and records the new
     * index; tapping an already checked item returns early and changes nothing. Example: with item
     * 0 checked, tapping 2 checks 2, unchecks 0 and sets selectedChannelIndex to 2.
     */
    private void onChannelItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!mChannelAdapter.getData().get(position).isChecked()) {
            mChannelAdapter.getData().get(position).setChecked(true);
            // The non-null payload asks RecyclerView for a partial rebind of the row instead of a
            // full one.
            mChannelAdapter.notifyItemChanged(position, new Object());
        } else {
            return;
        }
        // The previous item is unchecked only when one was recorded; -1 means nothing was selected
        // yet.
        if (selectedChannelIndex != -1) {
            mChannelAdapter.getData().get(selectedChannelIndex).setChecked(false);
            mChannelAdapter.notifyItemChanged(selectedChannelIndex, new Object());
        }
        selectedChannelIndex = position;
    }

    /**
     * Ignores the clicked view and asks the server for the credit authorization link.
     */
    private void onCreditClick(View view) {
        requestOpenCreditUrl();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: a channel must be chosen, its wallet app must be installed, and the
        // order must carry a return URL; only then does payment start.
        if (selectedChannelIndex == -1) {
            ToastHelper2.show(CheckoutActivity.this, "请选择支付渠道");
            return;
        }
        // The channel code decides both the install check and, further down, whether the credit
        // confirmation appears.
        payType = mChannelAdapter.getData().get(selectedChannelIndex).getChannel();
        if ("WX_MIN".equals(payType) || "WX_MIN_YH".equals(payType)) {
            // WX_MIN and WX_MIN_YH need the WeChat client installed.
            if (!DeviceUtil.isAppInstalled(this, "com.tencent.mm")) {
                ToastHelper2.show(CheckoutActivity.this, "请先安装微信客户端");
                return;
            }
        }

        if ("ALI_MIN".equals(payType) || "ALI_APP".equals(payType)) {
            // ALI_MIN and ALI_APP need this package installed; other channels skip both install
            // checks.
            if (!DeviceUtil.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
                ToastHelper2.show(CheckoutActivity.this, "请先安装支付宝");
                return;
            }
        }

        // requestPayOrder reads both the entity and its return URL, so either missing stops here.
        if (mPrescriptionPayEntity == null || TextUtils.isEmpty(mPrescriptionPayEntity.getReturnUrl())) {
            ToastHelper2.show(CheckoutActivity.this, "订单数据异常");
            return;
        }

        // Matching uses contains, so any channel code holding ONE_CREDIT goes through the
        // confirmation dialog first.
        if (mChannelAdapter.getData().get(selectedChannelIndex).getChannel().contains("ONE_CREDIT")) {
            showCreditPayDialog();
        } else {
            requestPayOrder();
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including the first start, so credit status and the
        // channel list are refreshed each time.
        super.onResume();
        requestCreditInfo();
        // Set only after an ALI_QR page was opened; the flag is cleared right after the query
        // starts so a later resume does not query again.
        if (awaitingH5Payment) {
            queryPayState();
            awaitingH5Payment = false;
        }
    }

    /**
     * The UnionPay control (UP_APP) answers through this screen's result; it goes to the pay SDK,
     * as the cashier's does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaltaLioTask.getInstance().onActivityResult(data);
    }

    /**
     * 订单下单接口
     */
    private void requestPayOrder() {
        // Loading is shown here and hidden in both callbacks.
        showLoading();
        Map map = new ArrayMap();
        map.put("data", "data");
        map.put("orderId", mPrescriptionPayEntity.getOrderId());//订单ID
        map.put("totalFee", mPrescriptionPayEntity.getTotalFee());
        map.put("payType", payType);
        map.put("returnUrl", mPrescriptionPayEntity.getReturnUrl());
        // Member type "2" adds attendantFlag 1; other types send no flag at all.
        if (TextUtils.equals(mPrescriptionPayEntity.getMemberType(), "2")) {
            map.put("attendantFlag", "1");// 陪诊患者传1
        }
        // The user id comes from UserHelper, not from the entity.
        map.put("userId", UserHelper.getInstance().getCardUserId());

        // Posts method hos.order.main.payOrderInfo to the hosrecipe-web API under the session base
        // URL; only errorCode 000000 with non-empty data counts as an order placed.
        PrescriptionRequest.sendRequest(AppSession.getInstance().getBaseUrl() + "/hosrecipe-web/api/", "hos.order.main.payOrderInfo", map, new GenericsCallback<String>() {
            @Override
            public void onError(String msg) {
                // Both the shared loading from AppConfig and this screen's dialog are dismissed.
                AppConfig.dismissLoading();
                hideLoading();
                ToastHelper2.show(CheckoutActivity.this, "下单失败");
            }

            @Override
            public void onResponse(String errorCode, String errorMsg, String data) {
                AppConfig.dismissLoading();
                hideLoading();
                if ("000000".equals(errorCode)) {
                    if (TextUtils.isEmpty(data)) {
                        hideLoading();
                        ToastHelper2.show(CheckoutActivity.this, "下单失败");
                        return;
                    }
                    // data is the JSON order reply, parsed and routed in handleOrderInfo.
                    handleOrderInfo(data);
                } else {
                    ToastHelper2.show(CheckoutActivity.this, "下单失败");
                }

            }
        });
    }

    /**
     * Routes by the reply's channel field: ALI_QR opens the QR code in an H5 page, WX_MIN_YH
     * launches a WeChat mini program, ONE_CREDIT finishes with result 1, and any other channel
     * hands the raw data to the pay SDK. JSON that fails to parse leaves json null and nothing
     * happens.
     */
    private void handleOrderInfo(String data) {
        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            // Kept in the field so queryPayState and finishWithResult can send it; optString gives
            // an empty string when the key is absent.
            payId = json.optString("outChargeNo");
            String channel = json.optString("channel");
            if (TextUtils.equals(channel, "ALI_QR")) {
                String qrcode = json.optString("qrcode");
                // With no inquiry listener the page is not opened and awaitingH5Payment stays
                // false, so onResume will not query.
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    // Set before opening so the next onResume calls queryPayState.
                    awaitingH5Payment = true;
                    PatientTask.getInstance().getInquiryListener().openH5(qrcode, "");
                }
            } else if (TextUtils.equals(channel, "WX_MIN_YH")) {//微信小程序
                //跳转微信小程序
                JSONObject credential = json.optJSONObject("credential");
                if (credential == null) {
                    f_2.r("支付凭证为空");
                    return;
                }
                String appId = credential.optString("appId");
                String appSecret = credential.optString("appSecret");
                String transType = credential.optString("transType");
                String wxAccountId = credential.optString("wxAccountId");
                String wxPath = credential.optString("wxPath");
                JSONObject param = credential.optJSONObject("param");
                // appId, appSecret and transType are merged into param, whose JSON text is then
                // appended to the mini program path.
                if (param != null) {
                    try {
                        param.putOpt("appId", appId);
                        param.putOpt("appSecret", appSecret);
                        param.putOpt("transType", transType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxAccountId;  // 微信小程序原始id
                if (param != null) {
                    // Plain concatenation: wxPath "pages/pay?data=" with param {"a":"1"} gives the
                    // path pages/pay?data={"a":"1"}.
                    req.path = wxPath + param;
                } else {
                    req.path = wxPath;
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                // No result handling follows; the screen stays open after launching the mini
                // program.
                api.sendReq(req);
            } else if (TextUtils.equals(channel, "ONE_CREDIT")) {//信用就医
                // Credit payment needs no client step, so the screen finishes at once with result
                // code 1.
                finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 1);
            } else {
                // The pay SDK takes the whole order reply and reports back through payResp.
                TaltaLioTask.getInstance().payByChannel(CheckoutActivity.this, data, new PayResuleListener() {
                    @Override
                    public void payResp(RespBean respBean) {
                        // Drops a late callback if the screen is already closing.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null response counts as failure with result code 0.
                        if (respBean == null) {
                            ToastHelper2.showError(CheckoutActivity.this, "支付失败");
                            finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
                            return;
                        }
                        if (respBean.isSuccess()) {
                            ToastHelper2.show(CheckoutActivity.this, "支付成功");
                            finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 1);
                        } else {
                            ToastHelper2.showError(CheckoutActivity.this, respBean.getMessage());
                            // A failure passes the SDK's error code straight through as the
                            // activity result code.
                            finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, respBean.getErrCode());
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts prescriptionId under the key result, plus orderNo and payId, sets resultCode and
     * closes; callers here pass 1 for paid, 0 for failed, or an SDK error code.
     */
    private void finishWithResult(String prescriptionId, String orderNo, String payId, int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("result", prescriptionId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payId", payId);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * 查询支付结果
     */
    private void queryPayState() {
        // Called from onResume after an H5 payment; every reply, including errors and empty data,
        // ends the screen.
        showLoading();
        Map map = new ArrayMap();
        map.put("query", "query");
        map.put("orderId", mPrescriptionPayEntity.getOrderId());//订单ID
        map.put("payId", payId);
        map.put("tradeType", "hop.trade.recharge");


        PrescriptionRequest.sendRequest(AppSession.getInstance().getBaseUrl() + "/hosrecipe-web/api/", "hos.order.main.queryOrderPayState", map, new GenericsCallback<String>() {
            @Override
            public void onError(String msg) {
                AppConfig.dismissLoading();
                hideLoading();
                finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
            }

            @Override
            public void onResponse(String errorCode, String errorMsg, String data) {
                AppConfig.dismissLoading();
                hideLoading();
                // Only errorCode 000000 with resCode succ gives result 1; any other outcome gives
                // 0.
                if ("000000".equals(errorCode)) {
                    if (TextUtils.isEmpty(data)) {
                        finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
                        return;
                    }
                    JSONObject json = null;
                    try {
                        json = new JSONObject(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        String resCode = json.optString("resCode");
                        if (TextUtils.equals("succ", resCode)) {
                            finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 1);
                        } else {
                            finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
                        }
                    } else {
                        finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
                    }
                } else {
                    finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 0);
                }
            }
        });
    }

    /**
     * 查询信用就医开通状态
     **/
    private void requestCreditInfo() {
        // Asks the server whether credit payment is open and syncs the channel list: when open,
        // hides the credit image and appends one ONE_CREDIT channel if none exists; when closed,
        // shows the image, removes every ONE_CREDIT channel and resets a selection that fell off
        // the end. Then, if any channel remains, one is checked, defaulting to the first.
        showLoading();
        NetRequest.doPostRequest("/consult/queryCreditInfo", null, new Callback() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoading();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                hideLoading();
                if (response.getParam() == null) {
                    return;
                }
                // The param is cast to CreditInfo, the class passed as the last argument of
                // doPostRequest.
                CreditInfo creditInfo = (CreditInfo) response.getParam();
                if (creditInfo == null) {
                    return;
                }
                if (creditInfo.isCreditOpen()) {//已开通信用就医
                    ivCredit.setVisibility(View.GONE);
                    boolean hasItem = false;
                    for (int i = 0; i < mChannelAdapter.getData().size(); i++) {
                        if (mChannelAdapter.getData().get(i).getChannel() != null && mChannelAdapter.getData().get(i).getChannel().contains("ONE_CREDIT")) {
                            hasItem = true;
                            break;
                        }
                    }
                    // Appended at the end, so existing positions, including selectedChannelIndex,
                    // stay valid.
                    if (!hasItem) {
                        PayChannel item = new PayChannel("ONE_CREDIT", "信用就医支付");
                        mChannelAdapter.getData().add(item);
                        mChannelAdapter.notifyItemInserted(mChannelAdapter.getData().size() - 1);
                    }
                } else {//未开通信用就医
                    ivCredit.setVisibility(View.VISIBLE);
                    // An iterator lets items be removed while walking the list.
                    Iterator<PayChannel> iterator = mChannelAdapter.getData().iterator();
                    while (iterator.hasNext()) {
                        PayChannel item = iterator.next();
                        if (item.getChannel() != null && item.getChannel().contains("ONE_CREDIT")) {
                            iterator.remove();
                        }
                    }
                    mChannelAdapter.notifyDataSetChanged();
                    // Example: with three channels and index 2 on a removed credit item, the list
                    // shrinks to two and the index becomes -1; an index still in range is kept
                    // even if it now points at another item.
                    if (selectedChannelIndex >= mChannelAdapter.getData().size()) {
                        selectedChannelIndex = -1;
                    }
                }
                // Selects the first channel when nothing was selected, and sets the checked flag
                // on the selected row so the row and the index agree.
                if (mChannelAdapter.getData().size() > 0) {
                    if (selectedChannelIndex == -1) {
                        selectedChannelIndex = 0;
                    }
                    mChannelAdapter.getData().get(selectedChannelIndex).setChecked(true);
                    mChannelAdapter.notifyItemChanged(selectedChannelIndex, new Object());
                }
            }
        }, false, CreditInfo.class);
    }

    /**
     * 请求信用就医授权链接
     */
    private void requestOpenCreditUrl() {
        // Opens the returned link in an H5 page through the inquiry listener; nothing opens when
        // no listener is registered.
        showLoading();
        NetRequest.doPostRequest("/consult/openCreditChannel", null, new Callback() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideLoading();
                // The server's message is shown as it is.
                ToastHelper2.show(CheckoutActivity.this, errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                hideLoading();
                if (response.getParam() == null) {
                    ToastHelper2.show(CheckoutActivity.this, "请求信用就医链接失败");
                    return;
                }
                // Cast to OpenCreditUrl, the class named in the request.
                OpenCreditUrl creditUrl = (OpenCreditUrl) response.getParam();
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    PatientTask.getInstance().getInquiryListener().openH5(creditUrl.getGenerateUrl(), "");
                }
            }
        }, false, OpenCreditUrl.class);

    }

    /**
     * 显示是否确认支付
     */
    private void showConfirmPayDialog() {
        // Shows nothing unless an H5 payment is pending; confirming treats the order as paid with
        // result 1, declining leaves the screen open.
        if (!awaitingH5Payment) {
            return;
        }
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setContent("温馨提示", "当前支付状态未知，您是否已完成支付？", "未支付", "支付完成");
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                finishWithResult(mPrescriptionPayEntity.getOrderId(), mPrescriptionPayEntity.getOrderNo(), payId, 1);
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show();
    }

    @Override
    public void reset() {

    }

    /**
     * 信用就医支付弹框
     */
    private void showCreditPayDialog() {
        // Confirming places the order; cancelling does nothing and keeps the selection.
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setContent("温馨提示", "是否使用信用就医垫付？", "取消", "确定");
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                requestPayOrder();
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show();
    }

    /**
     * Toolbar values for AppResourceProvider: a black back arrow, no title resource, title text
     * 支付费用, no subtitle, no icon and a white tint.
     */
    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitle2() {
        return "支付费用";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }
}
