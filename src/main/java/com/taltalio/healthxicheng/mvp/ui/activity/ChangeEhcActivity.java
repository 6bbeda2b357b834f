/*
 * Lists the health cards of the user's family members and lets one be made the default. Each
 * onResume asks the presenter to load the family list with the service id
 * "portal.family.getFamilyNew". Results arrive through the view callbacks below: showFamilyMembers
 * fills the list, while showSaveResult and empty data switch to the no-data layout. Tapping a
 * row's set-default button sends that row's ehcId and familyId through updateEhcInfo.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.di.component.DaggerChangeEhcComponent;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;
import com.taltalio.healthxicheng.mvp.presenter.ChangeEhcPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.common.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeEhcActivity extends BaseActivity<ChangeEhcPresenter> implements FamilyMemberContract.View2, AppResourceProvider {


	@BindView(R.id.scroll_view)
	NestedScrollView mScrollview;
	@BindView(R.id.rv_ehc)
	RecyclerView rvEhc;
	@BindView(R.id.llyt_no_data)
	LinearLayout llytNoData;
	/**
	 * Rows are built from item_ehc, and setNewData replaces the adapter's whole data set.
	 */
	private BaseQuickAdapter<FamilyVO, BaseViewHolder> adapter;

	private WaitDialog waitDialog;

	private void loadFamilies() {
		// Both request maps carry the service name under "serviceId", next to the call's own
		// parameters.
		Map<String, Object> params = new ArrayMap<>();
		params.put("serviceId", "portal.family.getFamilyNew");
		mPresenter.loadFamilyList(params);
	}

	private void changeDefaultEhc(String ehcId, String familyId) {
		Map<String, Object> params = new ArrayMap<>();
		params.put("serviceId", "portal.app.changeEhcCard");
		params.put("ehcId", ehcId);
		params.put("familyId", familyId);
		mPresenter.updateEhcInfo(params);
	}

	private void initRecyclerView() {
		adapter = new BaseQuickAdapter<FamilyVO, BaseViewHolder>(R.layout.item_ehc) {
			@Override
			protected void convert(BaseViewHolder helper, FamilyVO item) {
				// Registers the set-default button as a child-click target so that its taps reach
				// the listener below.
				helper.addOnClickListener(R.id.tv_set_default);
				// The current default row shows its label in place of the button, so it offers no
				// way to re-select itself.
				if (item.isDefault()) {
					helper.getView(R.id.tv_set_default).setVisibility(View.GONE);
					helper.getView(R.id.tv_current_default).setVisibility(View.VISIBLE);
				} else {
					helper.getView(R.id.tv_set_default).setVisibility(View.VISIBLE);
					helper.getView(R.id.tv_current_default).setVisibility(View.GONE);
				}
				helper.setText(R.id.tv_name, item.getName());
				// A row without a medical card gets no number text.
				if (item.getMedicalCardDTO() != null) {
					helper.setText(R.id.tv_ehc_no, item.getMedicalCardDTO().getIdNo());
				}
			}
		};
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.tv_set_default:
						// The item is read through this activity's typed adapter field rather than
						// the raw-typed callback parameter.
						FamilyVO familyVO = ChangeEhcActivity.this.adapter.getData().get(position);
						// When the card or family is missing, an empty string is sent in place of
						// the id.
						String ehcId = familyVO.getMedicalCardDTO() != null ? familyVO.getMedicalCardDTO().getEhcId() : "";
						String familyId = familyVO.getFamily() != null ? familyVO.getFamily().getFamilyId() : "";
						changeDefaultEhc(ehcId, familyId);
						break;
				}
			}
		});
		rvEhc.setAdapter(adapter);
	}

	@Override
	public void killMyself() {
		finish();
	}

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
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}

	@Override
	public void showFamilyMembers(List<FamilyVO> newData) {
		// A null or empty list goes through showSaveResult with a blank message, which shows the
		// no-data layout and clears the adapter without a toast.
		if (newData != null && newData.size() > 0) {
			mScrollview.setVisibility(View.VISIBLE);
			llytNoData.setVisibility(View.GONE);
			adapter.setNewData(newData);
		} else {
			showSaveResult("");
		}
	}


	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.makeText(this, message);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is reloaded on every resume, not only on first creation, so it is fetched again
		// whenever the screen returns.
		loadFamilies();
	}

	@Override
	public void showSaveResult(String errorMessage) {
		// A blank message skips the toast call; the list is cleared either way.
		if (!StringUtils2.isBlank(errorMessage)) {
			e.o.a.a.s.t(this, errorMessage);
		}
		// The no-data layout replaces the scroll view, and the adapter gets an empty list so that
		// no old rows remain.
		llytNoData.setVisibility(View.VISIBLE);
		mScrollview.setVisibility(View.GONE);
		adapter.setNewData(new ArrayList<>());
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		StatusBarUtil.J(this);
		StatusBarUtil.u(this);

		waitDialog = new WaitDialog();
		initRecyclerView();
	}


	/**
	 * Shows the message if there is one, then requests the family list again.
	 */
	@Override
	public void showLoadError(String errorMessage){
		if (!StringUtils2.isBlank(errorMessage)) {
			e.o.a.a.s.t(this, errorMessage);
		}
		loadFamilies();
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerChangeEhcComponent.builder()
			.appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}

	/**
	 * An empty state also triggers a fresh family-list request.
	 */
	@Override
	public void showEmptyState() {
		loadFamilies();
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_change_ehc;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public int getTitleRes() {
		return 0;
	}

	@Override
	public String getTitle2() {
		return "健康卡切换";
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

	@Override
	public void reset() {

	}
}
