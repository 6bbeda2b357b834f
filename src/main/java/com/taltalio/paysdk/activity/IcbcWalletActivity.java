/*
 * Takes an ICBC wallet payment verified by SMS for a serialized Order. onCreate closes with 8888
 * when the order, result or charge is missing; otherwise it shows the app name and amount and
 * fills the locked card and phone fields from the IcbcWalletInfo extra. sendSms posts card, phone
 * and amount and stores the returned Sms, and charge needs that Sms plus the typed code. Charge
 * status "0" opens IcbcSuccessActivity with the same order and closes this screen; other outcomes
 * only warn and keep it open.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.IcbcWalletResult;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.Sms;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.paysdk.weight.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

public class IcbcWalletActivity extends BaseActivity {

    /**
     * Never null past the check in onCreate, so later methods read its result and charge without
     * null checks.
     */
    private Order mOrder;
    TextView mTitle;
    TextView mAmount;
    ImageView mIvBack;
    EditText mCard;
    EditText mPhone;
    EditText mCode;
    IdentifyCode mBtnSms;
    Button mSubmit;
    /**
     * Null until an SMS request returns; charge refuses to run while it is null, and each later
     * reply replaces it.
     */
    Sms mSms;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_icbc_wallet);
        mOrder = (Order) getIntent().getSerializableExtra("order");
        icbcWalletInfo = (IcbcWalletInfo) getIntent().getSerializableExtra("icbcWalletInfo");

        // The return stops onCreate from setting up views or requesting an SMS for an unusable
        // order.
        if (mOrder == null || mOrder.getResult() == null || mOrder.getResult().getCharge() == null) {
            ResultUtil.setChannelResult(8888,"订单错误","ICBC_WALLET");
            finish();
            return;
        }

        mTitle = findViewById(R.id.tv_title);
        mAmount = findViewById(R.id.tv_amount);

        if(mOrder.getResult().getCharge().getAppName()!=null){
            mTitle.setText(mOrder.getResult().getCharge().getAppName());
        }

        if(mOrder.getResult().getCharge().getChargeAmt()!=null){
            mAmount.setText("¥"+mOrder.getResult().getCharge().getChargeAmt());
        }


        mIvBack = findViewById(R.id.iv_back);
        mCard = findViewById(R.id.et_card);
        // Card and phone are not editable here; they get text only from icbcWalletInfo, and
        // otherwise stay empty and are sent as empty strings.
        mCard.setEnabled(false);
        mPhone = findViewById(R.id.et_mobile);
        mPhone.setEnabled(false);
        mCode = findViewById(R.id.et_code);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit turns on once the code has at least 4 characters and off again below
                // that. mSubmit is looked up further down, which works because this watcher only
                // runs on later edits.
                if (s != null && s.length() >= 4) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }
        });
        mBtnSms = findViewById(R.id.btn_sms);
        mBtnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        mBtnSms.setEnabled(true);
        mSubmit = findViewById(R.id.btn_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charge();
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultUtil.setChannelResult(6001,"用户取消","ICBC_WALLET");
                finish();
            }
        });

        // The SMS is requested at once only when both phone and card came from the wallet info;
        // otherwise the user taps the SMS button.
        if(icbcWalletInfo !=null){
            if(!StringUtil.isEmpty(icbcWalletInfo.getAac067())){
                mPhone.setText(icbcWalletInfo.getAac067());
                mPhone.setEnabled(false);
            }
            if(!StringUtil.isEmpty(icbcWalletInfo.getAae054())){
                mCard.setText(icbcWalletInfo.getAae054());
                mCard.setEnabled(false);
            }
            if(!StringUtil.isEmpty(icbcWalletInfo.getAac067()) && !StringUtil.isEmpty(icbcWalletInfo.getAae054())){
                sendSms();
            }

        }

    }
    IcbcWalletInfo icbcWalletInfo;

    /**
     * onCreate reads both values back with getSerializableExtra under these same keys.
     */
    public static Intent getIntent(Activity context, Order order, IcbcWalletInfo icbcWalletInfo){
        Intent intent =new Intent(context,IcbcWalletActivity.class);
        intent.putExtra("order",order);
        intent.putExtra("icbcWalletInfo",icbcWalletInfo);
        return intent;
    }

    @Override
    public  void   onBackPressed(){
        super.onBackPressed();
        // Hardware back reports 6001, the same as the back arrow.
        ResultUtil.setChannelResult(6001,"用户取消","ICBC_WALLET");
    }
    /**
     * Posts the payment with the SMS serial and the typed code nested in a map under "extra",
     * beside the order's charge number, a timestamp and the same scaled amount sendSms used.
     */
    private void charge() {
        if (mSms == null) {
            ToastUtils.showWarn(IcbcWalletActivity.this, "请先获取验证码");
            return;
        }
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("channel", "ICBC_WALLET");
        params.put("outChargeNo", mOrder.getResult().getCharge().getChargeNo());
        // Local device clock at submit as a 14-digit year-to-second string.
        params.put("outChargeTime", new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()));
        String chargeAmt = chargeAmtInFen();
        if (chargeAmt != null) {
            params.put("chargeAmt", chargeAmt);
        }
        params.put("subject", "工行钱包支付");

        Map<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardNo", mCard.getText().toString());
        objectMap.put("mobileNo", mPhone.getText().toString());
        objectMap.put("smsNo", mSms.getSmsNo());
        objectMap.put("vcode", mCode.getText().toString());
        params.put("extra", objectMap);
        // An error, status "1" or status "2" only warns and keeps the screen, so another submit
        // can reuse the same Sms; any other status value does nothing.
        NetRequest.doPostRequest("op.trade.charge", params, new GenericsCallback<IcbcWalletResult>() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                ToastUtils.showWarn(IcbcWalletActivity.this, msg);
            }

            @Override
            public void onResponse(String code, String msg, IcbcWalletResult response) {
                dismissDialog();
                if (response != null && response.getChargeStatus() != null) {
                    switch (response.getChargeStatus()) {
                        case "0":
                            // No setChannelResult here: this screen finishes and the success
                            // screen reports 9000 to the channel listener when it is destroyed.
                            Intent intent = new Intent(IcbcWalletActivity.this, IcbcSuccessActivity.class);
                            intent.putExtra("method","工行钱包支付");
                            intent.putExtra("order",mOrder);
                            startActivity(intent);
                            finish();
                            break;
                        case "1":
                            ToastUtils.showWarn(IcbcWalletActivity.this, "支付中");
                            break;
                        case "2":
                            ToastUtils.showWarn(IcbcWalletActivity.this, "支付失败");
                            break;
                    }
                } else {
                    ToastUtils.showWarn(IcbcWalletActivity.this, "支付失败");
                }
            }
        });

    }

    /**
     * Posts card, phone, amount and the charge number for a verification code. On success the
     * reply is stored in mSms even if null and the button's timeClick runs; on error only a
     * warning shows.
     */
    private void sendSms() {
        showDialog();

        TreeMap<String, Object> params = new TreeMap<>();

        params.put("outChargeNo", mOrder.getResult().getCharge().getChargeNo());
        // The displayed amount is scaled by 100 and sent as a whole number, so "12.5" becomes
        // "1250". A null amount is left out; a non-numeric amount throws.
        String chargeAmt = chargeAmtInFen();
        if (chargeAmt != null) {
            params.put("chargeAmt", chargeAmt);
        }
        params.put("cardNo", mCard.getText().toString());
        params.put("mobileNo", mPhone.getText().toString());
        params.put("channelId", "ICBC_WALLET");
        NetRequest.doPostRequest("op.send.sendsms", params, new GenericsCallback<Sms>() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                ToastUtils.showWarn(IcbcWalletActivity.this, msg);
            }

            @Override
            public void onResponse(String code, String msg, Sms response) {
                dismissDialog();
                mSms = response;
                mBtnSms.timeClick();
            }
        });
    }

    /**
     * Scales the amount string by 100 and rounds half up to a whole number: "8.888" becomes 888.8
     * then "889", and "0.005" becomes 0.5 then "1". toPlainString keeps the result as plain digits
     * with no exponent.
     */
    private String chargeAmtInFen() {
        String amt = mOrder.getResult().getCharge().getChargeAmt();
        if (amt == null) {
            return null;
        }
        return new BigDecimal(amt.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
