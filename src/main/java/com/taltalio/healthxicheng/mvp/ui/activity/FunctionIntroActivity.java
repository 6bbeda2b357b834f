/*
 * Shows the detail of one app version, fetched by an id: its title, creation time and update
 * notes. Callers build the launch intent with the static getIntent, which puts the id in the "id"
 * extra. initData creates the wait dialog and calls loadVersionDetail, which passes the service
 * name and that id to the presenter's loadFunctionIntro. showVersion fills the three text views
 * from a Version, and showVersionError shows a non-blank message as a toast.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.TextView;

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
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.VersionContract.VersionView;
import com.taltalio.healthxicheng.di.component.DaggerFunctionIntroComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.DateUtils;
import app.cache.ToastHelper2;

import java.util.Map;

/**
 * 功能介绍
 */
public class FunctionIntroActivity extends BaseActivity<FunctionIntroPresenter> implements VersionView, AppResourceProvider {

	private WaitDialog waitDialog;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.tv_time)
	TextView tvTime;

	@BindView(R.id.tv_content)
	TextView tvContent;

	private void loadVersionDetail() {
		// The service name travels inside the params map under serviceId, rather than as a
		// separate argument to ApiClient as in ForgetLoginPwdActivity.
		Map<String, Object> params = new ArrayMap<>();
		params.put("serviceId", "portal.app.getAppVersionDetail");

		// A missing extra puts a null id into the map.
		String id = getIntent().getStringExtra("id");
		params.put("id", id);

		mPresenter.loadFunctionIntro(params);
	}

	/**
	 * This static helper takes arguments, so it overloads Activity.getIntent() and does not
	 * replace it. loadVersionDetail reads the same "id" key back.
	 */
	public static Intent getIntent(Context context, String id) {
		Intent intent = new Intent(context, FunctionIntroActivity.class);
		intent.putExtra("id", id);
		return intent;
	}

	@Override
	public void showVersionError(String errMsg) {
		// Null or blank messages are dropped with no toast.
		if (!StringUtils2.isBlank(errMsg)) {
			ToastHelper2.show(this, errMsg);
		}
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
	public void showVersion(Version version) {
		// A null version leaves the three views with the text they already show.
		if (version != null) {
			tvTitle.setText(version.getTitle());
			// Reformats the compact yyyyMMddHHmmss time into yyyy-MM-dd HH:mm, which drops the
			// seconds.
			tvTime.setText(DateUtils.formatDate(version.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
			tvContent.setText(StringUtils2.toDisplayText(version.getUpdateMsg()));
		}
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

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.makeText(this, message);
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getTitle2() {
		return "版本更新说明";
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
	public void initData(@Nullable Bundle savedInstanceState) {
		StatusBarUtil.J(this);
		StatusBarUtil.u(this);

		waitDialog = new WaitDialog();
		// waitDialog has to exist before the load begins, because showLoading and hideLoading both
		// use it.
		loadVersionDetail();
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerFunctionIntroComponent //如找不到该类,请编译一下项目
				.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_function_intro;
	}


}
