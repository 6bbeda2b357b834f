/*
 * Shows the user's current real-name verification level and the ways to raise it. initView reads
 * the level from UserSession once, during initData. It styles the level image, name, V tag,
 * service count and the four verify/verified icons to match. Clicking the rule text opens
 * RealNameVerifyRuleActivity, and the two go-to-verify icons open VerifyByNameAndIdActivity with
 * code "1" or "3". The remaining overrides supply toolbar values for AppResourceProvider, inject
 * the presenter through RealNameVerifyMethod2ComponentImpl, and implement the view contract with a
 * WaitDialog and ArmsUtils.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.EmptyContractN0;
import com.taltalio.healthxicheng.di.component.RealNameVerifyMethod2ComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethod2Presenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

/**
 * 实名认证-认证方式
 *
 */
public class RealNameVerifyMethod2Activity extends BaseActivity<RealNameVerifyMethod2Presenter> implements EmptyContractN0.View2, AppResourceProvider {

    /**
     * These fields are package-visible because RealNameVerifyMethod2Activity_ViewBinding writes
     * them directly after a required lookup; they are null before binding and after unbind.
     */
    @BindView(R.id.iv_verify_level)
    ImageView ivVerifyLevel;
    @BindView(R.id.tv_verify_rule)
    TextView tvVerifyRule;
    @BindView(R.id.tv_verify_level_name)
    TextView tvVerifyLevelName;
    @BindView(R.id.tv_verify_level_tag)
    TextView tvVerifyLevelTag;
    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.iv_real_name_go_to_verify)
    ImageView ivRealNameGoToVerify;
    @BindView(R.id.iv_real_name_verified)
    ImageView ivRealNameVerified;
    @BindView(R.id.iv_face_verify_go_to_verify)
    ImageView ivFaceVerifyGoToVerify;
    @BindView(R.id.iv_face_verify_verified)
    ImageView ivFaceVerifyVerified;

    private WaitDialog waitDialog;

    /**
     * waitDialog is created here. showLoading and hideLoading depend on it, so they must not run before this method.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();
        // The private initView is called only here, so the level shown reflects UserSession at the
        // time initData ran.
        initView();
    }

    private void initView() {
        // The levels are tested in the order basic, medium, advanced, so if more than one flag
        // were true the first match would decide; the else branch covers every user with none of
        // the three flags.
        if (UserSession.getInstance().isLevelBasic()) {
            // 已是初级认证
            ivVerifyLevel.setImageResource(R.drawable.bg_verify_level1);
            tvVerifyRule.setTextColor(getResources().getColor(R.color.colorCC495057));
            tvVerifyLevelName.setText("初级认证");
            tvVerifyLevelName.setTextColor(getResources().getColor(R.color.colorFF495057));
            tvVerifyLevelTag.setText("V1");
            tvVerifyLevelTag.setTextColor(getResources().getColor(R.color.colorFF495057));
            tvCurrentLevel.setBackgroundResource(R.drawable.bg_ff495057_all_2_normal);
            // Every verified level shows the same 26-service text; only the unverified branch
            // shows 0.
            tvServiceCount.setText("可使用 26 项服务");
            tvServiceCount.setTextColor(getResources().getColor(R.color.colorFF495057));
            // At the basic and medium levels, the real-name row shows verified while the face row
            // still offers verification.
            ivRealNameGoToVerify.setVisibility(View.GONE);
            ivRealNameVerified.setVisibility(View.VISIBLE);
            ivFaceVerifyGoToVerify.setVisibility(View.VISIBLE);
            ivFaceVerifyVerified.setVisibility(View.GONE);

        } else if (UserSession.getInstance().isLevelMedium()) {
            // 已是中级认证
            ivVerifyLevel.setImageResource(R.drawable.bg_verify_level2);
            tvVerifyRule.setTextColor(getResources().getColor(R.color.colorCC2E4971));
            tvVerifyLevelName.setText("中级认证");
            tvVerifyLevelName.setTextColor(getResources().getColor(R.color.colorFF2E4971));
            tvVerifyLevelTag.setText("V2");
            tvVerifyLevelTag.setTextColor(getResources().getColor(R.color.colorFF2E4971));
            tvCurrentLevel.setBackgroundResource(R.drawable.bg_ff2e4971_all_2_normal);
            tvServiceCount.setText("可使用 26 项服务");
            tvServiceCount.setTextColor(getResources().getColor(R.color.colorFF2E4971));
            ivRealNameGoToVerify.setVisibility(View.GONE);
            ivRealNameVerified.setVisibility(View.VISIBLE);
            ivFaceVerifyGoToVerify.setVisibility(View.VISIBLE);
            ivFaceVerifyVerified.setVisibility(View.GONE);

        } else if (UserSession.getInstance().isLevelAdvanced()) {
            // 已是高级认证
            ivVerifyLevel.setImageResource(R.drawable.bg_verify_level3);
            tvVerifyRule.setTextColor(getResources().getColor(R.color.colorCC263D6F));
            tvVerifyLevelName.setText("高级认证");
            tvVerifyLevelName.setTextColor(getResources().getColor(R.color.colorFF263D6F));
            tvVerifyLevelTag.setText("V3");
            tvVerifyLevelTag.setTextColor(getResources().getColor(R.color.colorFF263D6F));
            tvCurrentLevel.setBackgroundResource(R.drawable.bg_ff263d6f_all_2_normal);
            tvServiceCount.setText("可使用 26 项服务");
            tvServiceCount.setTextColor(getResources().getColor(R.color.colorFF263D6F));
            ivRealNameGoToVerify.setVisibility(View.GONE);
            ivRealNameVerified.setVisibility(View.VISIBLE);
            // Advanced is the only branch that hides the face go-to icon and shows the face
            // verified icon.
            ivFaceVerifyGoToVerify.setVisibility(View.GONE);
            ivFaceVerifyVerified.setVisibility(View.VISIBLE);

        } else {
            // 未认证
            ivVerifyLevel.setImageResource(R.drawable.bg_verify_level0);
            tvVerifyRule.setTextColor(getResources().getColor(R.color.colorCC4C6A71));
            tvVerifyLevelName.setText("未认证");
            tvVerifyLevelName.setTextColor(getResources().getColor(R.color.colorFF4C6A71));
            tvVerifyLevelTag.setText("V0");
            tvVerifyLevelTag.setTextColor(getResources().getColor(R.color.colorFF4C6A71));
            tvCurrentLevel.setBackgroundResource(R.drawable.bg_ff4c6a71_all_2_normal);
            tvServiceCount.setText("可使用 0 项服务");
            tvServiceCount.setTextColor(getResources().getColor(R.color.colorFF4C6A71));
            // Unverified users see both go-to icons, so both verify paths are open.
            ivRealNameGoToVerify.setVisibility(View.VISIBLE);
            ivRealNameVerified.setVisibility(View.GONE);
            ivFaceVerifyGoToVerify.setVisibility(View.VISIBLE);
            ivFaceVerifyVerified.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks arrive through the ViewBinding's debouncing listeners; an icon set to GONE by
     * initView cannot be tapped, so only the go-to icons shown for the current level lead here.
     */
    @OnClick({R.id.tv_verify_rule, R.id.iv_real_name_go_to_verify, R.id.iv_face_verify_go_to_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_rule:
                startActivity(new Intent(this, RealNameVerifyRuleActivity.class));
                break;

            case R.id.iv_real_name_go_to_verify:
                // Both verify paths open the same VerifyByNameAndIdActivity and differ only in the
                // string code: "1" from the real-name icon and "3" from the face icon.
                startActivity(VerifyByNameAndIdActivity.getIntent(this, "1"));
                break;

            case R.id.iv_face_verify_go_to_verify:
                startActivity(VerifyByNameAndIdActivity.getIntent(this, "3"));
                break;
        }
    }


    /**
     * The toolbar values below are constants; 0 is returned where no title or icon resource is
     * given, and the title text comes from getTitle2.
     */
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

    /**
     * The generated component receives the app component and this activity as the view, then
     * injects this activity's fields, including the presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        RealNameVerifyMethod2ComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout to inflate; this Bundle overload is separate from the private initView
     * that styles the level.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real_name_verify_method2;
    }

    /**
     * reset has no work on this screen.
     */
    @Override
    public void reset() {

    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    /**
     * checkNotNull throws on a null intent before ArmsUtils starts it.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The same null guard applies to messages, which are shown through ArmsUtils.makeText.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }


    /**
     * killMyself only finishes the activity.
     */
    @Override
    public void killMyself() {
        finish();
    }
}
