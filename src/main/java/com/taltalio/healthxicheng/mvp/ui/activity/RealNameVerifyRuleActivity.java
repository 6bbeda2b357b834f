/*
 * Shows the rules for two verification levels as a two-tab screen with a list of services, and
 * sends the user on to verification. initData creates the loading dialog and calls the private
 * initView. initView selects the level-1 tab, sets each row's status icons from the UserSession
 * real-name flag and fills the service labels. Tab clicks call selectLevel1 or selectLevel3, which
 * restyle both tabs and show one of the two content panels. Go-to-verify clicks check login before
 * opening the verification screen.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.EmptyContractP;
import com.taltalio.healthxicheng.di.component.RealNameVerifyRuleComponent;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyRulePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class RealNameVerifyRuleActivity extends BaseActivity<RealNameVerifyRulePresenter> implements EmptyContractP.View2, AppResourceProvider {
    /**
     * Bound by RealNameVerifyRuleActivity_ViewBinding; these fields stay null until binding runs
     * and are set back to null by its unbind.
     */
    @BindView(R.id.view_level1)
    View viewLevel1;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.view_level3)
    View viewLevel3;
    @BindView(R.id.tv_level3)
    TextView tvLevel3;
    @BindView(R.id.llyt_real_name_verify)
    LinearLayout llytRealNameVerify;
    @BindView(R.id.iv_real_name_go_to_verify)
    ImageView ivRealNameGoToVerify;
    @BindView(R.id.iv_real_name_verified)
    ImageView ivRealNameVerified;
    @BindView(R.id.llyt_face_verify)
    LinearLayout llytFaceVerify;
    @BindView(R.id.iv_face_verify_go_to_verify)
    ImageView ivFaceVerifyGoToVerify;
    @BindView(R.id.iv_face_verify_verified)
    ImageView ivFaceVerifyVerified;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.lv_service)
    LabelsView lvService;

    /**
     * Assigned in initData, so showLoading and hideLoading would hit a null dialog if called
     * before initData has run.
     */
    private WaitDialog loadingDialog;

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
        // Fails fast on a null intent before ArmsUtils is asked to start it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    /**
     * Marks the level-1 tab active with the underline view, bold text, blue colour and size 15,
     * and returns the level-3 tab to plain grey text at size 14. selectLevel3 is its exact mirror,
     * so a style change must be made in both to keep the tabs consistent.
     */
    private void selectLevel1() {
        viewLevel1.setVisibility(View.VISIBLE);
        tvLevel1.setTypeface(Typeface.DEFAULT_BOLD);
        tvLevel1.setTextColor(getResources().getColor(R.color.colorFF3186FF));
        tvLevel1.setTextSize(15);
        viewLevel3.setVisibility(View.GONE);
        tvLevel3.setTypeface(Typeface.DEFAULT);
        tvLevel3.setTextColor(getResources().getColor(R.color.colorFF93979F));
        tvLevel3.setTextSize(14);

        // The two content panels are exclusive: one is VISIBLE and the other GONE, so the hidden
        // panel takes no space.
        llytRealNameVerify.setVisibility(View.VISIBLE);
        llytFaceVerify.setVisibility(View.GONE);
    }

    private void selectLevel3() {
        viewLevel1.setVisibility(View.GONE);
        tvLevel1.setTypeface(Typeface.DEFAULT);
        tvLevel1.setTextColor(getResources().getColor(R.color.colorFF93979F));
        tvLevel1.setTextSize(14);
        viewLevel3.setVisibility(View.VISIBLE);
        tvLevel3.setTypeface(Typeface.DEFAULT_BOLD);
        tvLevel3.setTextColor(getResources().getColor(R.color.colorFF3186FF));
        tvLevel3.setTextSize(15);

        llytRealNameVerify.setVisibility(View.GONE);
        llytFaceVerify.setVisibility(View.VISIBLE);
    }

    /**
     * Separate no-argument overload of the initView(Bundle) override below; it is called once from
     * initData, after the layout's views are bound.
     */
    private void initView() {
        // Both branches start on the level-1 tab. The real-name flag only decides whether the
        // real-name row shows its go-to-verify icon or its verified mark. The face row shows the
        // go-to-verify icon in both branches.
        if (UserSession.getInstance().isRealNameVerified()) {
            selectLevel1();
            ivRealNameGoToVerify.setVisibility(View.GONE);
            ivRealNameVerified.setVisibility(View.VISIBLE);
            ivFaceVerifyGoToVerify.setVisibility(View.VISIBLE);
            ivFaceVerifyVerified.setVisibility(View.GONE);
        } else {
            selectLevel1();
            ivRealNameGoToVerify.setVisibility(View.VISIBLE);
            ivRealNameVerified.setVisibility(View.GONE);
            ivFaceVerifyGoToVerify.setVisibility(View.VISIBLE);
            ivFaceVerifyVerified.setVisibility(View.GONE);
        }

        // Fixed list of 26 service names. The heading count is taken from the list size, so adding
        // or removing an entry updates the count text with no other change.
        List<String> labelsList = new ArrayList<>();
        labelsList.add("预检分诊");
        labelsList.add("智能导诊");
        labelsList.add("预约挂号");
        labelsList.add("在线问询");
        labelsList.add("检查检验");
        labelsList.add("健康档案");
        labelsList.add("健康体检");
        labelsList.add("急诊指南");
        labelsList.add("商保理赔");
        labelsList.add("医疗机构地图");
        labelsList.add("家医签约");
        labelsList.add("老年人健康体检");
        labelsList.add("预防接种");
        labelsList.add("中医体质辨识");
        labelsList.add("生育登记服务");
        labelsList.add("辅助生殖技术机构查询");
        labelsList.add("计划生育手术");
        labelsList.add("院内导航");
        labelsList.add("卫生行政许可");
        labelsList.add("常用电话");
        labelsList.add("健康资讯");
        labelsList.add("健康头条");
        labelsList.add("健康科普");
        labelsList.add("知识库");
        labelsList.add("疫苗接种");
        labelsList.add("健康小工具");
        lvService.setLabels(labelsList);
        // With the 26 entries above, this sets the text to "享受以下 26 项服务".
        tvServiceCount.setText("享受以下 " + labelsList.size() + " 项服务");
    }

    /**
     * Builds the per-screen component from the app-wide component, passes this activity in as the
     * view, and injects this activity's members.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RealNameVerifyRuleComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies only the layout resource id; no views are touched here.
        return R.layout.activity_real_name_verify_rule;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // The dialog is created before initView, so it already exists for any later showLoading
        // call.
        loadingDialog = new WaitDialog();
        initView();
    }

    /**
     * Title-bar hooks from AppResourceProvider: the fixed title "认证规则", the back-arrow drawable as
     * subtitle resource, 0 for the unused title and icon resources, white icon tint and a null
     * subtitle string.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "认证规则";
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
     * One handler serves four views. Without a session, a go-to-verify icon only calls
     * checkLoggedIn with null and false. With a session, it opens VerifyByNameAndIdActivity with
     * "1" for the real-name row or "3" for the face row, which matches the tab numbers. Tab labels
     * only switch tabs.
     */
    @OnClick({R.id.iv_real_name_go_to_verify, R.id.iv_face_verify_go_to_verify, R.id.tv_level1, R.id.tv_level3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_real_name_go_to_verify:
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().checkLoggedIn(this, null, false);
                } else {
                    startActivity(VerifyByNameAndIdActivity.getIntent(this, "1"));
                }
                break;
            case R.id.iv_face_verify_go_to_verify:
                if (!UserSession.getInstance().isLoggedIn()) {
                    UserSession.getInstance().checkLoggedIn(this, null, false);
                } else {
                    startActivity(VerifyByNameAndIdActivity.getIntent(this, "3"));
                }
                break;
            case R.id.tv_level1:
                selectLevel1();
                break;
            case R.id.tv_level3:
                selectLevel3();
                break;
            // Only the four ids in the annotation are routed here, so this branch does nothing.
            default:
                break;
        }
    }
}
