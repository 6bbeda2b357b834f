/*
 * Loads and shows one health information entry named by the id in the launch intent. initData
 * reads the id and the optional type and sends a single request through the presenter. The result
 * returns through showHealthInfo, and a failure goes to showDetailError, which only shows a toast.
 * onResume fills the toolbar title from the title extra. showHealthInfo also reads that title
 * field for its date line.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.di.component.HealthInfoDetailComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoDetailPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.DateUtils;
import app.cache.ToastHelper2;

import java.util.Map;

public class HealthInfoDetailActivity extends BaseActivity<HealthInfoDetailPresenter> implements HealthInfoDetailContract.HealthInfoDetailView, AppResourceProvider {

    /**
     * Extra keys shared by getIntent and the readers in initData and initTitle; the type key is
     * written as a literal in both places instead.
     */
    private static final String msgIdExtraKey = "MSG_ID";
    private static final String titleExtraKey = "title";

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private WaitDialog waitDialog;
    private long msgId;
    private String title;
    private String type;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        // A missing id extra yields 0; requestHealthInfoDetail checks the id before anything is
        // sent.
        msgId = getIntent().getLongExtra(msgIdExtraKey, 0);
        type = getIntent().getStringExtra("type");
        requestHealthInfoDetail();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_health_info_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        HealthInfoDetailComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * titleId is stored as a plain string and shown as-is in the toolbar and in the date line.
     */
    public static Intent getIntent(Context context, long msgId, String titleId, String type) {
        Intent intent = new Intent(context, HealthInfoDetailActivity.class);
        intent.putExtra(msgIdExtraKey, msgId);
        intent.putExtra(titleExtraKey, titleId);
        intent.putExtra("type", type);
        return intent;
    }


    private void initTitle() {
        title = getIntent().getStringExtra(titleExtraKey);
        tvToolBarTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTitle();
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
    public void showDetailError(String message) {
        // An empty message falls back to a fixed text, so every call shows a toast.
        if (!StringUtils2.isEmpty(message))
            ToastHelper2.showToast(this, message);
        else
            ToastHelper2.showToast(this, "查询不到信息");
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.makeText(this, message);
    }

    @Override
    public void showHealthInfo(HealthInfoDTO healthInfoDTO) {
        // A null result changes nothing; below, each text field is set only when its value is
        // present, so missing values keep the views' current text.
        if (healthInfoDTO != null) {

            // The image is requested even when imgUrl is empty, and the placeholder drawable
            // covers that case.
            GlideImageLoader2.getInstance().loadImage(ivImage, ApiPaths.toAppUrl(healthInfoDTO.getImgUrl()), false, R.drawable.default_img_rect);

            if (!TextUtils.isEmpty(healthInfoDTO.getTitle()))
                tvTitle.setText(healthInfoDTO.getTitle());

            if (!TextUtils.isEmpty(healthInfoDTO.getCreateTime())) {
                // The date line is the title field followed by the creation time, reformatted from
                // yyyyMMddHHmmss to yyyy/MM/dd.
                tvTime.setText(title + " " + DateUtils.formatDate(healthInfoDTO.getCreateTime(), "yyyyMMddHHmmss", "yyyy/MM/dd"));
            }

            // Content is HTML and is rendered as styled text through Html.fromHtml.
            if (!StringUtils2.isEmpty(healthInfoDTO.getContent()))
                tvContent.setText(Html.fromHtml(healthInfoDTO.getContent()));
        }
    }

    private void requestHealthInfoDetail() {
        // Without a usable id no request goes out, and the error toast with the fallback text
        // appears instead.
        if (StringUtils2.isEmptyId(msgId)) {
            showDetailError("");
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getHealthInfo");
        params.put("id", String.valueOf(msgId));
        // type is added only when present, unlike the list screen, which always sends one.
        if (!StringUtils2.isEmpty(type)) {
            params.put("type", type);
        }
        mPresenter.loadHealthInfoDetail(params);
    }


    /**
     * AppResourceProvider toolbar values: an empty title, the arrow drawable as the subtitle
     * resource and a white tint.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {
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
    public String getSubtitle() {
        return null;
    }

}
