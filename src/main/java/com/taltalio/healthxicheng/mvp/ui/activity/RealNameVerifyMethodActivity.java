/*
 * Lets the user choose between two verify methods while carrying a MedicalIndexDTO along.
 * newIntent stores the DTO as an extra under "medicalIndexDTO". Each click reads it back from the
 * launch intent and passes it to VerifyByNameAndIdActivity.createIntent with code "1" or "3". The
 * rest mirrors RealNameVerifyMethod2Activity: constant toolbar values, injection through
 * DaggerRealNameVerifyMethodComponent, and view-contract methods built on a WaitDialog.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.contract.EmptyContractF;
import com.taltalio.healthxicheng.di.component.DaggerRealNameVerifyMethodComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethodPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

/**
 * 选择认证方式
 */
public class RealNameVerifyMethodActivity extends BaseActivity<RealNameVerifyMethodPresenter> implements EmptyContractF.View2, AppResourceProvider {


    private WaitDialog waitDialog;

    /**
     * The extra key must match the one read in onViewClicked, where getSerializableExtra and a
     * cast recover the DTO.
     */
    public static Intent newIntent(Context context,MedicalIndexDTO medicalIndexDTO){
        Intent intent = new Intent(context,RealNameVerifyMethodActivity.class);
        intent.putExtra("medicalIndexDTO",medicalIndexDTO);
        return intent;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Unlike RealNameVerifyMethod2Activity there is no view setup; only the wait dialog used
        // by showLoading and hideLoading is created.
        waitDialog = new WaitDialog();
    }

    @OnClick({R.id.tv_idno_verify,R.id.tv_ali_face_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If this screen was started without newIntent, the extra is absent, and null is
            // passed on as the DTO.
            case R.id.tv_idno_verify:
                // 身份证
                startActivity(VerifyByNameAndIdActivity.createIntent(this, "1",(MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO")));
                break;

            // The face option differs from the ID option only in the code "3".
            case R.id.tv_ali_face_verify:
                // 人脸识别
                startActivity(VerifyByNameAndIdActivity.createIntent(this, "3",(MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO")));
                break;
        }
    }
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "认证方式";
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
    public String getSubtitle() {
        return null;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Built with newBuilder rather than the builder used by RealNameVerifyMethod2Activity,
        // then injects this activity's fields.
        DaggerRealNameVerifyMethodComponent
                .newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real_name_verify_method;
    }

    @Override
    public void reset() {

    }

    /**
     * waitDialog is set only in initData, so this must not run before it.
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
    public void launchActivity(@NonNull Intent intent) {
        // checkNotNull rejects a null intent, and likewise a null message, before ArmsUtils acts.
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
}
