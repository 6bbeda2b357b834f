/*
 * Shows the user's latest survey as a checkable list of the options of its first question, and
 * sends the chosen options back. initData builds the adapter and then requests the survey.
 * showSurvey takes the loaded Survey, clears every option's checked flag and gives that option
 * list to the adapter. Row taps and the select-all label flip those flags, and updateSelectAllText
 * keeps the label in step; onClick reads the label's text to decide which way select-all goes.
 * submitSurvey sends either the checked options (confirm) or none (skip), and setSurveyEnabled or
 * showSurveyState then closes the screen or reports the result.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.cache.ToastHelper2;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.SurveyContract;
import com.taltalio.healthxicheng.di.component.SelectConcernComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.Survey;
import com.taltalio.healthxicheng.mvp.presenter.SelectConcernPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectConcernActivity extends BaseActivity<SelectConcernPresenter> implements SurveyContract.SurveyView, AppResourceProvider {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.rvConcernSurvey)
    RecyclerView rvConcernSurvey;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvJump)
    TextView tvJump;

    /**
     * The rows' checked flags are the selection state; isAllChecked and both click handlers read
     * and flip them in place.
     */
    private BaseQuickAdapter<Survey.SurveyQuestion.SurveyOption, BaseViewHolder> surveyAdapter;
    /**
     * Assigned in showSurvey before any validity check, so it can hold a survey with no usable
     * question; it stays null until showSurvey runs, and submitSurvey copes with null by sending
     * no surveyId and an empty question.
     */
    private Survey survey;
    private WaitDialog waitDialog;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        // Created before the request so that showLoading and hideLoading have a dialog to use.
        waitDialog = new WaitDialog();

        // The adapter must be attached before the load, because showSurvey hands its data to this
        // adapter.
        initRecyclerView();

        requestLastSurveyInfo();
    }

    private void initRecyclerView() {
        surveyAdapter = new BaseQuickAdapter<Survey.SurveyQuestion.SurveyOption, BaseViewHolder>(R.layout.item_concern_survey) {
            @Override
            protected void convert(BaseViewHolder helper, Survey.SurveyQuestion.SurveyOption item) {
                // Makes the card background the child view whose clicks reach the item-child
                // listener set below.
                helper.addOnClickListener(R.id.rlytBackground);

                // An option value is read as name#description: "A#B" gives name A and description
                // B, while a value with no '#' yields one element, so the description is cleared.
                String[] option = item.getValue().split("#");

                String optionName = "";
                if (option.length > 0) {
                    optionName = option[0];
                    helper.setText(R.id.tvServiceName, optionName);

                    if(option.length > 1){
                        helper.setText(R.id.tvServiceDescription, option[1]);
                    }else{
                        // Rows are recycled, so the description must be blanked or the text from
                        // an earlier row would stay.
                        helper.setText(R.id.tvServiceDescription, "");
                    }
                }

                // The icon comes from the first keyword in this order that the name contains; a
                // name matching none clears the icon so a recycled row does not keep the previous
                // one.
                if(optionName.contains("医疗")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_medical);
                }else if(optionName.contains("体检")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_physical_check);
                }else if(optionName.contains("公卫")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_public_health);
                }else if(optionName.contains("生育")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_birth);
                }else if(optionName.contains("儿童")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_children);
                }else if(optionName.contains("老年人")){
                    helper.setImageResource(R.id.ivIcon, R.drawable.icon_service_old_man);
                }else{
                    helper.setImageDrawable(R.id.ivIcon, null);
                }

                // An unchecked row hides the tag and uses the neutral bordered background.
                if(!item.isChecked()){
                    helper.setVisible(R.id.ivCheckedTag, false);
                    helper.setBackgroundRes(R.id.rlytBackground, R.drawable.bg_ffffffff_all_10_border_80acb4c1);
                }else{
                    helper.setVisible(R.id.ivCheckedTag, true);

                    // Checked rows whose name contains either of these two keywords get the green
                    // tag and background; all other checked rows get the blue ones.
                    if(optionName.contains("儿童") || optionName.contains("老年人")){
                        helper.setImageResource(R.id.ivCheckedTag, R.drawable.icon_checked_tag_green);
                        helper.setBackgroundRes(R.id.rlytBackground, R.drawable.bg_1000ffd0_all_10_border_800ac5bc);
                    }else{
                        helper.setImageResource(R.id.ivCheckedTag, R.drawable.icon_checked_tag_blue);
                        helper.setBackgroundRes(R.id.rlytBackground, R.drawable.bg_10006aff_all_10_border_800c84ff);
                    }
                }
            }
        };

        surveyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the data item itself, redraws only that row, then refreshes
                // the select-all label.
                boolean checked = surveyAdapter.getData().get(position).isChecked();
                surveyAdapter.getData().get(position).setChecked(!checked);

                surveyAdapter.notifyItemChanged(position);

                updateSelectAllText();
            }
        });

        rvConcernSurvey.setAdapter(surveyAdapter);
    }

    /**
     * onClick compares the label against these exact two texts, so changing either string here
     * means changing it there too.
     */
    private void updateSelectAllText() {
        if(isAllChecked()){
            tvSelectAll.setText("取消全选");
        }else{
            tvSelectAll.setText("全选");
        }
    }

    /**
     * An empty list counts as all checked, so with no options the label shows the cancel-all text.
     */
    private boolean isAllChecked() {
        List<Survey.SurveyQuestion.SurveyOption> surveyOptionList = surveyAdapter.getData();
        for(int i = 0; i < surveyOptionList.size(); i++){
            Survey.SurveyQuestion.SurveyOption option = surveyOptionList.get(i);
            if(!option.isChecked()){
                return false;
            }
        }

        return true;
    }

    /**
     * 请求最后问卷信息
     */
    private void requestLastSurveyInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // serviceId names the backend operation; the map goes to the presenter's loadSurvey.
        params.put("serviceId", "portal.app.getLastSurveyInfo");

        mPresenter.loadSurvey(params);
    }

    /**
     * 提交问卷结果
     */
    private void submitSurvey(boolean isJump) {
        // With isJump true the request carries no options, which clears every concern; otherwise
        // it carries only the checked ones.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.applySurvey");
        params.put("isEncrypt", "0");
        params.put("userId", UserSession.getInstance().getUserId());
        if(survey != null){
            params.put("surveyId", survey.getSurveyId());
        }

        // Built from the first question only; if survey is null or has no first question, this
        // stays empty and is still sent.
        Survey.SurveyQuestion surveyQuestion = new Survey.SurveyQuestion();
        if(survey != null && survey.getSurveyQuestionList() != null && !survey.getSurveyQuestionList().isEmpty()){
            Survey.SurveyQuestion originalSurveyQuestion = survey.getSurveyQuestionList().get(0);
            if(originalSurveyQuestion != null){
                surveyQuestion.setId(originalSurveyQuestion.getId());
                surveyQuestion.setName(originalSurveyQuestion.getName());

                if(originalSurveyQuestion.getSurveyOptionList() != null && !originalSurveyQuestion.getSurveyOptionList().isEmpty()){

                    List<Survey.SurveyQuestion.SurveyOption> surveyOptionList = new ArrayList<>();
                    for(int i = 0; i < originalSurveyQuestion.getSurveyOptionList().size(); i++){
                        try {
                            // Works on clones, so removing entries from this list never touches
                            // the survey's own list; an option that cannot be cloned is logged and
                            // left out.
                            surveyOptionList.add((Survey.SurveyQuestion.SurveyOption) originalSurveyQuestion.getSurveyOptionList().get(i).clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    surveyQuestion.setSurveyOptionList(surveyOptionList);
                }
            }
        }

        // The list is null only when the first question had no options, and then the question is
        // sent without one.
        if(surveyQuestion.getSurveyOptionList() != null){
            if(isJump){
                surveyQuestion.getSurveyOptionList().clear();
            }else{
                // Walks backwards so a removal does not shift entries still to be visited: with
                // three options where those at 0 and 2 are unchecked, index 2 goes first, then
                // index 0.
                for(int i = surveyQuestion.getSurveyOptionList().size() - 1; i >= 0; i--){
                    Survey.SurveyQuestion.SurveyOption option = surveyQuestion.getSurveyOptionList().get(i);
                    if(!option.isChecked()){
                        surveyQuestion.getSurveyOptionList().remove(option);
                    }
                }
            }
        }

        List<Survey.SurveyQuestion> surveyQuestionList = new ArrayList<>();
        surveyQuestionList.add(surveyQuestion);
        // The request always holds exactly one question.
        params.put("surveyQuestionList", surveyQuestionList);

        // isJump is passed on so the result callbacks can tell skip apart from confirm.
        mPresenter.updateConcern(params, isJump);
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
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {
        // Builds the screen's component from the app component with this activity as the view,
        // then injects into the activity.
        SelectConcernComponentImpl.newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_concern;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * The title text; the other AppResourceProvider getters return fixed resource ids, zero or
     * null.
     */
    @Override
    public String getTitle2() {
        return "选择关注";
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
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @OnClick({R.id.tvSelectAll, R.id.btnConfirm, R.id.tvJump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                List<Survey.SurveyQuestion.SurveyOption> data = surveyAdapter.getData();
                // The label's current text picks the direction: the select-all text checks every
                // unchecked row, the cancel text unchecks every checked row, and only rows whose
                // flag changes are redrawn.
                if (TextUtils.equals(tvSelectAll.getText(), "全选")) {
                    for (int i = 0; i < data.size(); i++) {
                        if (!data.get(i).isChecked()) {
                            data.get(i).setChecked(true);
                            surveyAdapter.notifyItemChanged(i);
                        }
                    }
                } else if (TextUtils.equals(tvSelectAll.getText(), "取消全选")) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()) {
                            data.get(i).setChecked(false);
                            surveyAdapter.notifyItemChanged(i);
                        }
                    }
                }

                // The label flips after a bulk change, because isAllChecked now gives the other
                // answer.
                updateSelectAllText();
                break;
            case R.id.btnConfirm:
                //保存设置
                submitSurvey(false);
                break;
            case R.id.tvJump:
                //跳过，即清空所有关注类别
                submitSurvey(true);
                break;
        }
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
     * Called with the same isJump flag that was submitted; only a confirm shows the success toast,
     * and both cases close the screen.
     */
    @Override
    public void setSurveyEnabled(boolean isJump) {
        if(!isJump){
            ToastHelper2.show(this, "提交成功");
        }

        finish();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * A failed skip closes silently, while a failed confirm stays open with the server message, or
     * a fallback text, so the user can try again.
     */
    @Override
    public void showSurveyState(String message, boolean isJump) {
        if (isJump) {
            finish();
        } else {
            if (!StringUtils2.isEmpty(message)) {
                ToastHelper2.show(this, message);
            } else {
                ToastHelper2.show(this, "提交失败");
            }
        }
    }

    @Override
    public void showSurvey(Survey survey) {
        this.survey = survey;
        // Any missing level (survey, list, first entry) is reported through showSubmitError with
        // an empty message, which shows the generic load-failure toast and leaves the list
        // unchanged.
        if(survey == null || survey.getSurveyQuestionList() == null || survey.getSurveyQuestionList().size() <= 0 || survey.getSurveyQuestionList().get(0) == null){
            showSubmitError("");
            return;
        }

        Survey.SurveyQuestion surveyQuestion = survey.getSurveyQuestionList().get(0);
        tvName.setText(surveyQuestion.getName());

        // Every option starts unchecked whatever flags were loaded; the loop condition also stops
        // when the option list is null.
        for(int i = 0; surveyQuestion.getSurveyOptionList() != null && i < surveyQuestion.getSurveyOptionList().size(); i++){
            surveyQuestion.getSurveyOptionList().get(i).setChecked(false);
        }

        surveyAdapter.setNewData(surveyQuestion.getSurveyOptionList());
    }

    @Override
    public void showSubmitError(String message) {
        // An empty message falls back to the generic request-failed text.
        if (!StringUtils2.isEmpty(message)) {
            ToastHelper2.show(this, message);
        } else {
            ToastHelper2.show(this, "请求数据失败");
        }
    }
}
