/*
 * Shows a screen with a refresh control that asks the server for the top list and, on any non-null
 * response, restarts MainActivity and closes itself. An error or a null response only shows a
 * service-error toast. Back presses are swallowed, so refresh is the only way forward from this
 * screen, and the AppResourceProvider getters return fixed values: the app name as the title, and
 * null, zero or false for the rest.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import app.cache.ToastHelper2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MaintainActivity extends BaseActivity implements AppResourceProvider {
    private WaitDialog waitDialog;

    /**
     * Left empty, so this activity gets no dependency injection and no presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_maintain;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // waitDialog exists only after initData, so showLoading and hideLoading must not be called
        // before it.
        waitDialog = new WaitDialog();

    }

    public void showLoading() {
        waitDialog.show(this);
    }

    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public String getTitle2() {
        return getString(R.string.app_name);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        // The icon tint is white, while the icon resource itself is 0.
        return android.R.color.white;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {

    }

    /**
     * Does not call super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.refresh_view)
    public void refresh() {
        requestTopList();
    }

    private void requestTopList() {
        Map<String, Object> emap = new HashMap<String, Object>();
        // Sends the user's tags as userTypeList; any response counts as recovery, since its
        // content is not examined.
        emap.put("userTypeList", UserSession.getInstance().getTags2());
        ApiClient.requestService("basis.app.bjxc.getTopList", emap,
                new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showServiceError();
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        // A closing activity neither toasts nor restarts anything.
                        if (isFinishing()) {
                            return;
                        }
                        if (response == null) {
                            showServiceError();
                        } else {
                            restartMainActivity();
                        }
                    }
                });
    }

    public void restartMainActivity() {
        // Any existing MainActivity is finished before the new one starts, so the old instance
        // does not remain beneath the fresh one.
        ActivityUtils.finishActivity(MainActivity.class);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void showServiceError() {
        ToastHelper2.show(this, "服务异常");
    }
}
