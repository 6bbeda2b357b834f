/*
 * Shows the payment-success screen. It reads an Order and a payment-method label from the
 * launching Intent, fills the title and amount from the order's nested charge, stamps the current
 * time, and shows the method label when one was passed.
 */
package com.taltalio.paysdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.inquiry.utils.StringUtil;

import java.text.SimpleDateFormat;

/**
 * 支付成功页面
 */

public class SuccessActivity extends BaseActivity {


    TextView mCount ;
    TextView mTitle ;
    TextView mAmount ;
    TextView mMethod ;
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_success);

        // Both extras may be absent; each view keeps its layout text unless a non-empty value is
        // found below.
        Order result = (Order) getIntent().getSerializableExtra("order");
        String method = getIntent().getStringExtra("method");

        mCount  = (TextView) findViewById(R.id.tv_count);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mAmount = (TextView)findViewById(R.id.tv_amount);
        mMethod = (TextView)findViewById(R.id.tv_method) ;
        mTime = (TextView)findViewById(R.id.tv_time);

        // Each level of the chain is checked, so a missing order, result or charge leaves both
        // title and amount untouched.
        if (result!=null && result.getResult()!=null && result.getResult().getCharge()!=null){
            OrderCharge order = result.getResult().getCharge();
            if (!StringUtil.isEmpty(order.getChargeName())){
                mTitle.setText(order.getChargeName());
            }
            if (!StringUtil.isEmpty(order.getChargeAmt())){
                mAmount.setText(order.getChargeAmt());
            }
        }
        // The time is when this screen is created, formatted year/month/day hour:minute in the
        // device's default time zone.
        mTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        if (!StringUtil.isEmpty(method))
            mMethod.setText(method);
    }

}
