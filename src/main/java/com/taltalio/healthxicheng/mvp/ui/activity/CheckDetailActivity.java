/*
 * Shows the details of one bill record, which arrives in the launching Intent as a serializable
 * Check under the key "check". initView supplies the layout, and initData reads the Check and
 * fills eight bound TextViews. Along the way it turns the status, charge type, trade type and
 * trade channel codes into Chinese display labels. initData relies on
 * CheckDetailActivity_ViewBinding having already assigned those TextView fields. The remaining
 * overrides feed fixed title-bar values through AppResourceProvider.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.mvp.model.entity.Check;

import app.cache.DateUtils2;

/**
 * 账单详情
 */
public class CheckDetailActivity extends BaseActivity implements AppResourceProvider {
    @BindView(R.id.check_detail_money)
    TextView mMoney;
    @BindView(R.id.check_detail_status)
    TextView mState;
    @BindView(R.id.check_detail_channel)
    TextView mChannel;
    @BindView(R.id.check_detail_type)
    TextView mType;
    @BindView(R.id.check_detail_id)
    TextView mFlow;
    @BindView(R.id.check_detail_time)
    TextView mTime;
    @BindView(R.id.check_detail_platform)
    TextView mPlatform;
    @BindView(R.id.check_detail_account)
    TextView mAccount;
    
    /**
     * Holds the record read in initData; it stays null when the Intent has no "check" extra, and
     * then no view is filled.
     */
    Check check;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id to the base class as this screen's content, which holds
        // the ids bound below.
        return R.layout.activity_check_detail;
    }
    @Override
    public void reset() {
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        check = (Check) getIntent().getSerializableExtra("check");
        if(check != null){
            // Any exception thrown by a step in this block skips all the steps after it and is
            // only printed. Views that were already set keep their text, and the rest keep their
            // layout defaults.
            try {
                if(check.getOrderStatus() != null){
                    // Only status "5" (refund) shows a minus sign; every other case prefixes "+".
                    // Status "1" and "5" each get their own color. An unknown code such as "7"
                    // takes the default branch, which shows "+amount" and leaves mState untouched.
                    switch (check.getOrderStatus()){
                        case "0":// 未支付
                            mMoney.setTextColor(Color.parseColor("#606060"));
                            mMoney.setText("+" + check.getMoney());
                            mState.setText("未支付");
                            break;
                        case "1":// 成功
                            mMoney.setTextColor(Color.parseColor("#5FB41B"));
                            mMoney.setText("+" + check.getMoney());
                            mState.setText("成功");
                            break;
                        case "2":// 失败
                            mMoney.setTextColor(Color.parseColor("#606060"));
                            mMoney.setText("+" + check.getMoney());
                            mState.setText("失败");
                            break;
                        case "3":// 支付成功
                            mMoney.setTextColor(Color.parseColor("#606060"));
                            mMoney.setText("+" + check.getMoney());
                            mState.setText("支付成功");
                            break;
                        case "4":// 关闭
                            mMoney.setTextColor(Color.parseColor("#606060"));
                            mMoney.setText("+" + check.getMoney());
                            mState.setText("关闭");
                            break;
                        case "5":// 退款
                            mMoney.setTextColor(Color.parseColor("#FF7800"));
                            mMoney.setText("-" + check.getMoney());
                            mState.setText("退款");
                            break;
                        default:
                            mMoney.setTextColor(Color.parseColor("#606060"));
                            mMoney.setText("+" + check.getMoney());
                            break;
                    }
                }else{
                    mMoney.setTextColor(Color.parseColor("#606060"));
                    mMoney.setText("+" + check.getMoney());
                }
                // A non-blank channel name wins. Otherwise charge type "01" shows outpatient
                // recharge and "02" shows inpatient recharge; any other value leaves the view as
                // laid out.
                if(!BlankCheckUtils.isEmpty(check.getChannelName())){
                    mChannel.setText(check.getChannelName());
                }else{
                    if("01".equals(check.getChargeType())){
                        mChannel.setText("门诊充值");
                    }else if("02".equals(check.getChargeType())){
                        mChannel.setText("住院充值");
                    }
                }
                // Trade type "01" reads as recharge and "02" as registration payment. Any other
                // code, including null, falls back to the order name.
                if("01".equals(check.getTradeType())){
                    mType.setText("充值");
                }else if("02".equals(check.getTradeType())){
                    mType.setText("挂号缴费");
                }else{
                    mType.setText(check.getOrderName());
                }
                // equalsIgnoreCase lets "ali" or "Wx" match too. The two known codes map to the
                // Alipay life account and the WeChat official account, and any other code is shown
                // as received.
                if("ALI".equalsIgnoreCase(check.getTradeChannel())){
                    mPlatform.setText("支付宝生活号");
                }else if("WX".equalsIgnoreCase(check.getTradeChannel())){
                    mPlatform.setText("微信公众号");
                }else{
                    mPlatform.setText(check.getTradeChannel());
                }
                mFlow.setText(check.getOrderNo());
                // The raw order time goes through DateUtils2.toDashDateTime before it is
                // displayed.
                mTime.setText(DateUtils2.toDashDateTime(check.getOrderTime()));
                mAccount.setText(check.getOperName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        // The title is given here as literal text, "bill details", while getTitleRes returns 0,
        // which is not a valid Android resource id.
        return "账单详情";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        // The subtitle slot gets a left-arrow drawable rather than text, since getSubtitle returns
        // null.
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
