/*
 * Shows which account channel is bound, the phone number or the health card, and offers changes
 * through an identity-check page or, for the card, an unbind. initData reads the channel extra,
 * builds a two-element title and value array with buildChannelInfo, and sets up the buttons.
 * onResume then puts that title in the toolbar. Unbinding goes from a confirm dialog to unbindCard
 * and then to the presenter, which reports to showActionSuccess or showActionError. On success a
 * LoginEvent is posted on the default EventBus and the account info screen is opened.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.di.component.DaggerConfirmationInfoComponent;
import com.taltalio.healthxicheng.mvp.presenter.ConfirmationInfoPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.cache.ActivityUtils2;
import app.cache.event.LoginEvent;

/**
 * 解绑卡片
 */
public class ConfirmationInfoActivity extends BaseActivity<ConfirmationInfoPresenter> implements ActionResultContract.View2, AppResourceProvider {
    private static final int CHANNEL_NONE = 0;
    private static final int CHANNEL_PHONE = 1;
    private WaitDialog waitDialog;

    @BindView(R.id.tv_info_channel)
    TextView mInfoChannel;
    @BindView(R.id.tv_info_num)
    TextView mInfoNum;
    @BindView(R.id.bt_unbind_si_card)
    Button mUnBindCard;
    /**
     * Channel code from the intent extra, or 0 when the extra is absent.
     */
    private int channel;
    @BindView(R.id.tvModifyByVerifyCode)
    TextView tvModifyByVerifyCode;
    @BindView(R.id.tvModifyByPassword)
    TextView tvModifyByPassword;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    /**
     * Index 0 is the channel title and index 1 the bound value; filled in initData and read again
     * in onResume.
     */
    private String[] channelInfo;

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle2() {
        return "";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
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
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * initData reads the channel back under the same key and falls back to 0.
     */
    public static Intent getIntent(Context context, int channel) {
        Intent intent = new Intent(context, ConfirmationInfoActivity.class);
        intent.putExtra("channel", channel);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_confirmation_infos;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerConfirmationInfoComponent
                .newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    /**
     * @param channel 1：手机号码  2：电子健康卡  其他：暂无信息
     * @return 将得到的渠道信息转成标题和信息
     */
    private String[] buildChannelInfo(int channel) {
        // Any code other than 1 or 2, including the default 0, puts the placeholder text in both
        // slots.
        String[] text = new String[2];
        switch (channel) {
            case CHANNEL_PHONE:
                text[0] = "手机号码";
                // The phone number is formatted with formatPhone before it is shown, while the
                // card number below is shown as stored.
                text[1] = StringUtils2.formatPhone(UserSession.getInstance().getPhone2());
                break;
            case 2:
                text[0] = "电子健康卡";
                text[1] = UserSession.getInstance().getEhcCardNo();
                break;
            default:
                text[0] = "暂无信息";
                text[1] = "暂无信息";
                break;
        }
        return text;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on channelInfo having been built in initData. For channel 1 the toolbar reads
        // 更改手机号码.
        tvToolBarTitle.setText("更改" + channelInfo[0]);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        channel = getIntent().getIntExtra("channel", 0);
        channelInfo = buildChannelInfo(channel);
        // For the card channel only, the unbind button is shown and both modify entries are
        // hidden, though their click listeners are still set below.
        if (channel == 2) {
            mUnBindCard.setVisibility(View.VISIBLE);
            mUnBindCard.setText("解绑电子健康卡");
            tvModifyByVerifyCode.setVisibility(View.GONE);
            tvModifyByPassword.setVisibility(View.GONE);
            //解绑卡片弹窗
            mUnBindCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The confirm dialog quotes the current card number. Only the positive button
                    // starts the unbind; the negative button has no listener.
                    new ConfirmDialog.Creater().setTitle("温馨提示").setTitleColor(R.color.theme).setMessage("解除与电子健康卡（" + UserSession.getInstance().getEhcCardNo() + "）绑定关系之后将返回未实名状态，是否确定解绑？").setPositiveButton("解除", new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            //解除绑卡操作
                            unbindCard();
                        }
                    }).setNegativeButton("取消", null).create().show(ConfirmationInfoActivity.this);
                }
            });

        }
        tvModifyByVerifyCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openIdentifyPage(1);
            }
        });
        // The background reflects whether a password existed when the screen was set up, while the
        // click handler checks hasPassword again at click time.
        if (UserSession.getInstance().hasPassword()){
            tvModifyByPassword.setBackgroundResource(R.drawable.bg_ff3997f4_all_6_normal);
        }else{
            tvModifyByPassword.setBackgroundResource(R.drawable.bg_ff9eceff_all_6_normal);
        }
        tvModifyByPassword.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (UserSession.getInstance().hasPassword()){
                    // The verification-code entry passes 1 and the password entry passes 2 as the
                    // verify method for the identity page.
                    openIdentifyPage(2);
                }else{
                    ToastUtils2.showTip("请先设置登录密码，再进行修改");
                }
            }
        });
        mInfoChannel.setText("当前已绑定" + channelInfo[0]);
        mInfoNum.setText(channelInfo[1]);
    }

    /**
     * 打开身份验证界面
     */
    private void openIdentifyPage(int verifyMethod) {
        ActivityUtils2.startActivity(this, IdentifyPwdActivity.getIntent(this,verifyMethod));
    }

    /**
     * 解绑电子健康卡
     */
    private void unbindCard() {
        Map<String, Object> map = new ArrayMap<>();
        // The request carries only the serviceId; no card number is sent.
        map.put("serviceId", "portal.app.logoutEhc");
        mPresenter.submitConfirmation(map);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showActionSuccess() {
        finishUnbind("电子健康卡解绑成功");
    }

    /**
     * 处理解绑成功
     *
     * @param tip 提示
     */
    private void finishUnbind(String tip) {
        ToastUtils2.showTip(tip);
        // Notifies LoginEvent subscribers on the default EventBus, then opens the account info
        // screen.
        EventBus.getDefault().post(new LoginEvent(116));
        ActivityUtils2.startActivityByClass(this, AccountInfoActivity.class);
    }

    @Override
    public void showActionError(String msg) {
        // A message from the server is shown when present; otherwise a fixed failure text is used.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("电子健康卡解绑失败，请稍后重试");
        }

    }
}
