/*
 * Shows a deletion warning screen with two buttons: cancel closes it, and confirm opens
 * LogoffAccountActivity on top of it.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;

public class LogoffAccountTipActivity extends BaseActivity implements AppResourceProvider {


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

    }

    /**
     * Left empty because this screen needs no injected presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_logoff_account_tip;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getTitle2() {
        return "注销账号";
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }



    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * One handler serves both buttons; the companion binding class routes clicks on each of them
     * here.
     */
    @OnClick({R.id.btnCancel, R.id.btnConfirmLogoff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnConfirmLogoff:
                // This screen is not finished here; LogoffAccountActivity closes it after a
                // successful deletion, and otherwise Back returns to it.
                startActivity(new Intent(this, LogoffAccountActivity.class));
                break;
        }
    }
}
