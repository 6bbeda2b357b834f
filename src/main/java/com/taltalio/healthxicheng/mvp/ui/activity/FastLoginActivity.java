package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.contract.EmptyContractN;
import com.taltalio.healthxicheng.di.component.FastLoginComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.FastLoginPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import app.cache.NotificationUtils;
import app.cache.ToastUtils2;

import java.util.concurrent.Executor;

/**
 * 便捷登录
 */
public class FastLoginActivity extends BaseActivity<FastLoginPresenter> implements EmptyContractN.View2, AppResourceProvider {
    @BindView(R.id.llyt_biometric_login)
    LinearLayout llytBiometricLogin;
    @BindView(R.id.swt_biometric_login)
    Switch swtBiometricLogin;

    private Handler handler = new Handler();
    private Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private WaitDialog waitDialog;

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        // waitDialog is created only in initData, so calling this earlier throws a
        // NullPointerException.
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        // Same precondition as dismissWaitDialog: initData must have run first.
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects null here instead of passing it on to the start call.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fast_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();

        // The biometric row is visible only when NotificationUtils reports notifications enabled
        // for this context.
        if (NotificationUtils.isNotificationEnabled(this)) {
            // 生物识别登录
            llytBiometricLogin.setVisibility(View.VISIBLE);
        } else {
            llytBiometricLogin.setVisibility(View.GONE);
        }

        // The stored state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged.
        swtBiometricLogin.setChecked(ToastUtils2.isBiometricLogin());
        swtBiometricLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching off writes the stored flag here. Switching on goes through
                // onBiometricEnabled instead.
                if (isChecked) {
                    onBiometricEnabled();
                } else {
                    ToastUtils2.setBiometricLogin(false);
                }
            }
        });
    }

    /**
     * 生物识别已开启
     */
    private void onBiometricEnabled() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "便捷登录";
    }

    @Override
    public void reset() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component receives this activity as its view and then injects this activity's
        // fields.
        FastLoginComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getTitleRes() {
        return 0;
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

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }
}
