/*
 * Shows the name and ID number passed in its intent as an electronic health card to receive, and
 * offers two ways onward: a concern-selection screen or a family-account web page. Callers build
 * the intent with newIntent or newIntentWithMedical. The optional MedicalIndexDTO travels with the
 * intent so that finish can, on leaving, hand the menu entry it describes to the router. finish
 * also closes AccountInfoActivity, and both click actions call finish before starting the next
 * screen, so that work runs on every exit that goes through finish.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.contract.EmptyContractQ;
import com.taltalio.healthxicheng.di.component.ReceiveEhCardComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.presenter.ReceiveEhCardPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.lorvivan.ehui.utils.AppContextHolder;

public class ReceiveEhCardActivity extends BaseActivity<ReceiveEhCardPresenter> implements EmptyContractQ.View2, View.OnClickListener, AppResourceProvider {
    private WaitDialog loadingDialog;
    /**
     * Looked up with findViewById in initData rather than by annotation; they are null until then.
     */
    private RelativeLayout rlReceive;
    private TextView tvEhCardName;
    private TextView tvEhCardNo;
    private ImageView ivBindFamilyAccount;

    /**
     * Same as newIntentWithMedical with no DTO, so finish skips the menu dispatch.
     */
    public static Intent newIntent(String idNo, String name){
        return newIntentWithMedical(idNo, name, null);
    }

    public static Intent newIntentWithMedical(String idNo, String name, MedicalIndexDTO medicalIndexDTO){
        // Built on the context held by AppContextHolder, so no activity is needed. The extra keys
        // "idNo", "name" and "medicalIndexDTO" must match the reads in initData and finish.
        Intent intent = new Intent(AppContextHolder.getContext(),ReceiveEhCardActivity.class);
        intent.putExtra("idNo", idNo);
        intent.putExtra("name", name);
        intent.putExtra("medicalIndexDTO", medicalIndexDTO);
        return intent;
    }


    @Override
    public void reset() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss(this);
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


    /**
     * Runs for killMyself and for both click actions alike.
     */
    @Override
    public void finish() {
        ActivityUtils.finishActivity(AccountInfoActivity.class);
        MedicalIndexDTO medicalIndexDTO = (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO");
        // Dispatch needs all three: a DTO is present, and both isAndroidUrl and androidUrl are
        // non-blank. A DTO with a blank androidUrl, for example, only closes the screens.
        if (medicalIndexDTO != null
                && !StringUtils2.isBlank(medicalIndexDTO.getIsAndroidUrl())
                && !StringUtils2.isBlank(medicalIndexDTO.getAndroidUrl())) {
            // The click is recorded under the DTO's menu code before the dispatcher handles it; a
            // fresh empty Intent is passed in along with this activity.
            MobclickTracker.trackMenuClick(this, medicalIndexDTO.getMenuCode());
            Intent intent = new Intent();
            RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, medicalIndexDTO, intent);
        }
        // The activity is finished only after the dispatch, so it is still running when passed to
        // handleMenu.
        super.finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReceiveEhCardComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_receive_eh_card_child;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Created before any presenter call can reach showLoading or hideLoading.
        loadingDialog = new WaitDialog();
        rlReceive = findViewById(R.id.rl_receive);
        rlReceive.setOnClickListener(this);
        tvEhCardName = findViewById(R.id.tv_eh_card_name);
        tvEhCardNo = findViewById(R.id.tv_eh_card_no);
        ivBindFamilyAccount = findViewById(R.id.iv_bind_family_account);
        ivBindFamilyAccount.setOnClickListener(this);

        // A missing extra gives null, which TextView shows as empty text.
        tvEhCardName.setText(getIntent().getStringExtra("name"));
        tvEhCardNo.setText(getIntent().getStringExtra("idNo"));
    }

    /**
     * Each case calls finish first, so any menu dispatch in finish happens before the next screen
     * is started from here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_receive:
                finish();
                startActivity(new Intent(this, SelectConcernActivity.class));
                break;
            case R.id.iv_bind_family_account:
                finish();
                // The relative path "/family/addFamily?formPage=register" is turned into a full
                // web address by ApiPaths.toWebUrl before it is opened.
                startActivity(ShareWebViewActivity.getIntentWithoutTitle(this, ApiPaths.toWebUrl("/family/addFamily?formPage=register")));
                break;
            default:
                break;
        }
    }

    /**
     * Title-bar hooks: the fixed title "领取电子健康卡", the back-arrow drawable, 0 for the unused
     * resources, white icon tint and a null subtitle.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "领取电子健康卡";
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
}
