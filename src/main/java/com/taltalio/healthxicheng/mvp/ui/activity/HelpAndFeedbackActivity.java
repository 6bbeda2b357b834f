/*
 * Shows the help and feedback screen: a tech-support phone line, a common-questions entry and a
 * feedback entry. On start, initData fills the phone line from the values ToastUtils2 holds, or
 * asks the presenter for the hotline when that phone is empty; showEmptyState repeats the same
 * fill when called. Tapping feedback first passes UserSession.checkCardAndVerify, then asks the
 * presenter for at most one past feedback record. showFeedbackHistory opens FeedbackListActivity
 * when a record exists and otherwise goes through showErrorMessage to FeedbackActivity. waitDialog
 * is created in initData, so showLoading and hideLoading rely on it having run.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.di.component.HelpAndFeedbackComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;
import com.taltalio.healthxicheng.mvp.presenter.HelpAndFeedbackPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ToastUtils2;

import java.util.List;
import java.util.Map;

/**
 * <p/>
 * app帮助与反馈
 * <p/>
 */
public class HelpAndFeedbackActivity extends BaseActivity<HelpAndFeedbackPresenter> implements FeedbackHistoryContract.FeedbackHistoryView, AppResourceProvider {

    @BindView(R.id.tv_tech_support_phone)
    TextView tvTechSupportPhone;
    private WaitDialog waitDialog;

    /**
     * Called only from initData when no tech-support phone is held yet; the service id and type go
     * to the presenter as request parameters.
     */
    private void loadHotlinePhone() {
        Map<String, Object> params = new android.util.ArrayMap<>();
        params.put("serviceId", "portal.app.getPubCodeByType");
        params.put("type", "EHC_PORTAL_HOTLINE_WORK");
        mPresenter.loadHotlines(params);
    }

    /**
     * pageNo 1 with pageSize 1 asks for just the first record, since showFeedbackHistory only
     * needs to know whether any past feedback exists. Appending "" turns the user id into a string
     * like the other values. The login, user and id chain is read without null checks, and this
     * method is only reached after checkCardAndVerify passes.
     */
    private void loadFeedbackList() {
        Map params = new android.util.ArrayMap();
        params.put("serviceId", "basis.app.listFeedback");
        params.put("userId", UserSession.getInstance().getLoginVO().getUserDTO().getId() + "");
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        mPresenter.loadFeedbackList(params);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * A null or empty list means no earlier feedback, so the user goes straight to writing one;
     * any record sends them to the history list instead.
     */
    @Override
    public void showFeedbackHistory(List<Feedback> dataList) {
        if (dataList == null || dataList.isEmpty())
            showErrorMessage("");
        else
            startActivity(new Intent(this, FeedbackListActivity.class));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public String getTitle2() {
        return "帮助与反馈";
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

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Builds the text as "技术支持 | " + phone + " " + remark and leaves the line untouched while the
     * phone is empty.
     */
    @Override
    public void showEmptyState() {
        if (!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone()))
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
    }

    /**
     * The message is not shown; any call, including the empty-list case from showFeedbackHistory,
     * opens FeedbackActivity.
     */
    @Override
    public void showErrorMessage(String msg) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick({R.id.tv_tech_support_phone, R.id.tv_common_question, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dialing is skipped when no phone is held, so a tap before the hotline is known does
            // nothing.
            case R.id.tv_tech_support_phone:
                if (!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone())) {
                    PhoneUtils.dial(ToastUtils2.getTechSupportPhone());
                }
                break;
            case R.id.tv_common_question:
                startActivity(new Intent(this, CommonQuestionActivity.class));
                break;
            case R.id.tv_feedback:
                // The feedback lookup starts only when this check returns true; otherwise the tap
                // ends here.
                if (UserSession.getInstance().checkCardAndVerify(this, null, false)) {
                    loadFeedbackList();
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        if (!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone()))
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
        else loadHotlinePhone();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        HelpAndFeedbackComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_help_and_feedback;
    }
}
