/*
 * Fetches an order with the "sdk.cashier.info" call and, only for charge status "1", shows the app
 * name, amount and one row per channel; every other status, a missing charge or a failed call
 * closes the screen with a code. When the launch carried a channelCode, checkIcbcInfo first posts
 * a wallet lookup and builds the rows from both of its callbacks. setPayOrder and addView share
 * channelCheck and orderChannel: rows are built in index order, the first starts selected, and a
 * tap moves both the selection and the visible icon. Submit passes orderChannel's id and mChargeNo
 * to payByChannel and closes on codes 9000 or 9999.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.OrderChannel;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.paysdk.bean.OrderResult;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.inquiry.utils.DensityUtil;
import com.taltalio.paysdk.utils.ImageLoad;
import com.taltalio.paysdk.utils.TaltaLioTask;
import com.taltalio.paysdk.weight.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Cashier screen. It loads the order for mChargeNo, lists that order's payment channels and hands
 * the chosen channel to TaltaLioTask. Each exit path calls ResultUtil.setCashierResult before
 * finish.
 */
public class CashierActivity extends BaseActivity {

    /**
     * Latest cashier-info reply, possibly null; setPayOrder returns at once when it is null, and
     * checkIcbcInfo skips the lookup when it or its channel list is null.
     */
    private OrderResult orderResult;
    /**
     * Read from the "chargeNo" extra, so it is null when the activity was started without that
     * extra; sent as the order key and passed to payByChannel.
     */
    private String mChargeNo;
    /**
     * Current selection: set to the first channel while rows are built and replaced by a row tap.
     * Submit refuses to pay while it is null or its channel id is empty.
     */
    OrderChannel orderChannel;

    LinearLayout mLlChannel;
    ImageView mIvBack;
    TextView mTvName;
    TextView mTvAmount;
    Button mSubmit;

    /**
     * Check icons in row order, so index j belongs to channels.get(j); a row's click handler
     * relies on this to show only its own icon.
     */
    List<ImageView> channelCheck = new ArrayList<>();
    /**
     * Every activity result is forwarded to TaltaLioTask, whatever the request code, so a channel
     * flow started from this screen can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaltaLioTask.getInstance().onActivityResult(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_cashier);
        mIvBack = findViewById(R.id.iv_back);
        mTvName =  findViewById(R.id.tv_name);
        mTvAmount =  findViewById(R.id.tv_amount);
        mLlChannel =  findViewById(R.id.ll_channel);
        mSubmit = findViewById(R.id.btn_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, for example an order whose channel list is empty, orderChannel
                // stays null on the first build and this branch shows a hint instead of paying.
                if(orderChannel !=null && !TextUtils.isEmpty(orderChannel.getChannelId())){
                    TaltaLioTask.getInstance().payByChannel(CashierActivity.this, mChargeNo, orderChannel.getChannelId(), new PayResuleListener() {
                        @Override
                        public void payResp(RespBean bean) {
                            // Codes 9000 and 9999 both forward the bean unchanged and close; any
                            // other code or a null bean leaves the screen open with a warning,
                            // using the bean's message or a fixed fallback text when the message
                            // is empty.
                            if(bean!=null && bean.getErrCode()==9000){
                                ResultUtil.setCashierResult(bean);
                                finish();
                            }else if(bean!=null && bean.getErrCode()==9999){
                                ResultUtil.setCashierResult(bean);
                                finish();
                            } else {
                                ToastUtils.showWarn(CashierActivity.this,(bean==null || StringUtil.isEmpty(bean.getMessage()))?"支付失败":bean.getMessage());
                            }
                        }
                    });
                }else {
                    ToastUtils.showHint(CashierActivity.this,"请选择支付方式");
                }

            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultUtil.setCashierResult(6001,"用户取消","收银台");
                finish();
            }
        });
        // Extras are read before requestOrderPost so its callbacks can see mChargeNo and
        // channelCode. The last three are only set by getIntentByIcbc; a launch through getIntent
        // leaves them null.
        mChargeNo = getIntent().getStringExtra("chargeNo");
        channelCode = getIntent().getStringExtra("channelCode");
        sSNumber = getIntent().getStringExtra("sSNumber");
        name = getIntent().getStringExtra("name");
        requestOrderPost();
    }

    /**
     * Acts as the switch for the wallet lookup: a non-empty value sends a status "1" order through
     * checkIcbcInfo, an empty one goes straight to setPayOrder.
     */
    String channelCode;
    String sSNumber;
    String name;

    /**
     * Posts the wallet lookup with the three ICBC extras. The TreeMap keeps its keys in natural
     * String order, uppercase first: SSNumber, channel, channelCode, name. A progress dialog
     * covers the call and both callbacks dismiss it.
     */
    private void checkIcbcInfo(){
        if(orderResult!=null && orderResult.getChannels()!=null){
            showDialog();
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("channel", "IcbcData");
            params.put("channelCode", channelCode);
            params.put("SSNumber", sSNumber);
            params.put("name", name);
            // Neither outcome blocks the cashier: an error shows its message when there is one, a
            // reply is kept only when its code is "100", and both callbacks end in setPayOrder.
            NetRequest.doPostRequest("onepay.query.other", params, new GenericsCallback<IcbcWalletInfo>() {
                @Override
                public void onError(String code, String msg) {
                    dismissDialog();
                    if(!StringUtil.isEmpty(msg)){
                        ToastUtils.showWarn(CashierActivity.this,msg);
                    }
                    setPayOrder();
                }
                @Override
                public void onResponse(String code, String msg, IcbcWalletInfo response) {
                    dismissDialog();
                    if (response != null) {
                        if ("100".equals(response.getCode())) {
                            icbcWalletInfo = response;
                        }
                    }
                    setPayOrder();
                }
            });
        }else {
            setPayOrder();
        }

    }
    /**
     * Set only by a lookup reply whose code is "100"; otherwise it stays null.
     */
    IcbcWalletInfo icbcWalletInfo;

    /**
     * Its parameters differ from Activity.getIntent(), so this static factory overloads it and the
     * no-argument call in onCreate still returns the launching intent. Only the charge number is
     * set, leaving channelCode null.
     */
    public static Intent getIntent(Activity context, String chargeNo){
        Intent intent =new Intent(context,CashierActivity.class);
        intent.putExtra("chargeNo",chargeNo);
        return intent;
    }
    public static Intent getIntentByIcbc(Activity context, String chargeNo, String channelCode, String sSNumber, String name){
        Intent intent =new Intent(context,CashierActivity.class);
        intent.putExtra("chargeNo",chargeNo);
        intent.putExtra("channelCode",channelCode);
        intent.putExtra("sSNumber",sSNumber);
        intent.putExtra("name",name);
        return intent;
    }

    /**
     * Both callbacks dismiss the dialog first. An error always closes the screen: 6008 with a
     * fixed text when the message is empty, 6006 carrying the server message otherwise.
     */
    private void requestOrderPost() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("chargeNo", mChargeNo);
        params.put("platType", "app");

        NetRequest.doPostRequest("sdk.cashier.info", params, new GenericsCallback<OrderResult>() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                if(StringUtil.isEmpty(msg)){
                    ResultUtil.setCashierResult(6008,"订单异常。","收银台");
                    finish();
                }else {
                    ResultUtil.setCashierResult(6006,msg,"收银台");
                    finish();
                }
            }

            @Override
            public void onResponse(String code, String msg, OrderResult response) {
                dismissDialog();
                orderResult = response;
                // Example: status "1" with a channelCode runs the wallet lookup, "1" without one
                // builds the rows at once, "0" closes with 6010, and "2", any other value, or a
                // missing reply, charge or status closes with 6008.
                if (orderResult != null && orderResult.getCharge()!=null && orderResult.getCharge().getChargeStat() !=null) {
                    switch (orderResult.getCharge().getChargeStat()) {
                        case "1"://待支付
                            if(!StringUtil.isEmpty(channelCode)){
                                checkIcbcInfo();
                            }else {
                                setPayOrder();
                            }
                            break;
                        case "0"://支付成功
                            ResultUtil.setCashierResult(6010,"订单已经支付。","收银台");
                            finish();
                            break;
                        case "2":
                            ResultUtil.setCashierResult(6008,"订单异常。","收银台");
                            finish();
                            break;
                        default:
                            ResultUtil.setCashierResult(6008,"订单异常。","收银台");
                            finish();
                            break;
                    }
                } else {
                    ResultUtil.setCashierResult(6008,"订单异常。","收银台");
                    finish();
                }

            }
        });
    }

    /**
     * Rebuilds the channel rows from scratch. Clearing mLlChannel and channelCheck together keeps
     * index i in both pointing at channels.get(i), and a repeat call does not append duplicate
     * rows.
     */
    private void setPayOrder() {
        if (orderResult == null) {
            return;
        }
        OrderCharge charge = orderResult.getCharge();
        if (charge != null) {
            mTvName.setText(charge.getAppName() == null ? "" : charge.getAppName());
            mTvAmount.setText(charge.getChargeAmt() == null ? "" : charge.getChargeAmt());
        }


        mLlChannel.removeAllViews();
        channelCheck.clear();

        // Copied into a final local list that the click handlers capture, so each tap reads the
        // list these rows were built from even if orderResult is replaced later.
        final List<OrderChannel> channels = new ArrayList<>();
        if (orderResult.getChannels() != null) {
            channels.addAll(orderResult.getChannels());
        }
        for (int i = 0; i <channels.size() ; i++) {
            // Preselects index 0, matching addView, which makes only that row's icon visible. With
            // an empty list the loop does not run and orderChannel keeps its earlier value.
            if(i == 0){
                orderChannel = channels.get(0);
            }
            final View mView = addView(channels.get(i),i);
            final int position = i;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every icon: the tapped row's becomes visible and the rest INVISIBLE,
                    // which keeps their layout space so the row contents do not shift.
                    for (int j = 0; j < channelCheck.size(); j++) {
                        if(j==position){
                            orderChannel = channels.get(position);
                            channelCheck.get(j).setVisibility(View.VISIBLE);
                        }else {
                            channelCheck.get(j).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            mLlChannel.addView(mView);
        }
    }


    /**
     * Builds one row: a 38dp logo, the channel name and a 20dp check icon. The icon is appended to
     * channelCheck, so rows must be built in index order.
     */
    private View addView(OrderChannel orderChannel, int selectIndex){

        LinearLayout mRoot = new LinearLayout(this);
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mRoot.setGravity(Gravity.CENTER_VERTICAL);
        mRoot.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(38), DensityUtil.dip2px(38));
        // With the root wrapping its content, these margins make each row at least 68dp tall (15 +
        // 38 + 15).
        imageLayoutParams.topMargin = DensityUtil.dip2px(15);
        imageLayoutParams.leftMargin = DensityUtil.dip2px(20);
        imageLayoutParams.bottomMargin = DensityUtil.dip2px(15);

        ImageView mIvLogo = new ImageView(this);
        mIvLogo.setLayoutParams(imageLayoutParams);


        ImageLoad imageLoad = new ImageLoad(CashierActivity.this);
        imageLoad.display(mIvLogo, UrlConstant.getBaseUrl(orderChannel.getChannelImg()));

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the name all leftover width, which pushes the check icon to the right
        // edge, 26dp in.
        textLayoutParams.weight = 1.0f;
        textLayoutParams.leftMargin = DensityUtil.dip2px(10);

        TextView tv = new TextView(this);

        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#606060"));
        tv.setText(orderChannel.getChannelName());
        tv.setLayoutParams(textLayoutParams);


        LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(20),
                DensityUtil.dip2px(20));
        editLayoutParams.rightMargin = DensityUtil.dip2px(26);

        ImageView mIvEdit = new ImageView(this);
        mIvEdit.setLayoutParams(editLayoutParams);
        if(selectIndex == 0){
            mIvEdit.setVisibility(View.VISIBLE);
        }else {
            mIvEdit.setVisibility(View.INVISIBLE);
        }
        mIvEdit.setImageResource(R.drawable.onepay_icon_check);

        channelCheck.add(mIvEdit);


        //添加图片
        mRoot.addView(mIvLogo);
        //添加文字
        mRoot.addView(tv);
        //添加选中图标
        mRoot.addView(mIvEdit);

        return mRoot;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy but one for a configuration change. That includes closes via
        // finish on the success, error and back paths, which have already called setCashierResult.
        if (!isChangingConfigurations()) {
            ResultUtil.setCashierResult(6001,"用户取消","收银台");
        }
    }
}
