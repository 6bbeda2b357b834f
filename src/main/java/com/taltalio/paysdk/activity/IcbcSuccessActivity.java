/*
 * Shows a receipt: onCreate fills the title and amount from the "order" extra's charge, the method
 * from the "method" extra and the time from the device clock, then starts a countdown whose finish
 * only closes the screen. The back arrow also only calls finish, so the payment is reported from
 * onDestroy through result().
 */
package com.taltalio.paysdk.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.text.SimpleDateFormat;

/**
 * Success screen for an ICBC wallet payment. It closes itself after about three seconds and
 * reports success to ResultUtil.mChannelListener when destroyed, unless only to be recreated.
 */
public class IcbcSuccessActivity extends BaseActivity {

    TextView mCount;
    TextView mTitle;
    TextView mAmount;
    TextView mMethod;
    TextView mTime;
    ImageView mIvBack;
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_icbc_success);
        Order order = (Order) getIntent().getSerializableExtra("order");
        String method = getIntent().getStringExtra("method");
        mCount = findViewById(R.id.tv_count);
        mTitle = findViewById(R.id.tv_title);
        mAmount = findViewById(R.id.tv_amount);
        mMethod = findViewById(R.id.tv_method);
        mTime = findViewById(R.id.tv_time);
        // Three seconds in one-second ticks; integer division plus one turns the remaining time
        // into a whole-second label, so 2998 ms shows 3, 1998 shows 2 and 998 shows 1.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCount.setText((int)(millisUntilFinished/1000 +1)+"s后自动返回商户");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
        // Title and amount keep their layout text when the order, its result, its charge or the
        // value is missing or empty; the amount gets a unit suffix.
        if(order!=null && order.getResult()!=null && order.getResult().getCharge()!=null){
            OrderCharge orderCharge = order.getResult().getCharge();
            if(!StringUtil.isEmpty(orderCharge.getAppName())){
                mTitle.setText(orderCharge.getAppName());
            }
            if (!StringUtil.isEmpty(orderCharge.getChargeAmt())){
                mAmount.setText(orderCharge.getChargeAmt()+"元");
            }
        }
        // Formats the current device time, not a time taken from the order, as year/month/day
        // hour:minute.
        mTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        if (!StringUtil.isEmpty(method)){
            mMethod.setText(method);
        }
        mIvBack = findViewById(R.id.iv_back);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelled before anything else so onFinish cannot call finish on an activity that is
        // already being destroyed.
        countDownTimer.cancel();
        super.onDestroy();
        if (!isChangingConfigurations()) {
            result();
        }
    }

    /**
     * Reports a 9000 success to the channel listener on every destroy but one for a configuration
     * change, whether the timer or the back arrow closed the screen. It does nothing when no
     * listener is set.
     */
    private void result(){
        if(ResultUtil.mChannelListener !=null){
            RespBean respBean = new RespBean();
            respBean.setSuccess(true);
            respBean.setErrCode(9000);
            respBean.setMethod("工行钱包支付");
            respBean.setMessage("支付成功");
            ResultUtil.mChannelListener.payResp(respBean);
        }
    }
}
