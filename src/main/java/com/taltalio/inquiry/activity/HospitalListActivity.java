/*
 * Lets the user pick a hospital from a paged, searchable list fetched from
 * /hospInfo/findConsultHospital, then opens the doctor list for that hospital. Paging state lives
 * in mCurrentPageNo. A search or an emptied search box resets it to 1 and clears the adapter data,
 * while load-more increments it before the request and a failed request rolls it back. The chosen
 * hospital is stored per account, and getIntent later uses it to skip this screen.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.HospAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.DealJson;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HospitalListActivity extends BaseActivity implements
		BaseQuickAdapter.RequestLoadMoreListener,TextView.OnEditorActionListener,TextWatcher{

	
	FrameLayout mTipLayout;
	ImageView mTipClose;
	EditText mSearchKey;

	RecyclerView mHospSummary;
	HospAdapter mAdapter;
	List<Hospital> mFlaterHospitals = new ArrayList<>();
	/**
	 * Read from the "retreat" extra; it shows the tip banner and is passed on to
	 * DoctorListActivity.
	 */
	boolean isRetreat;

	/**
	 * 1-based page requested from the server, kept in step with the rows shown by resetAndSearch,
	 * onLoadMoreRequested and the error rollback.
	 */
	private int mCurrentPageNo;

	/**
	 * Returns a DoctorListActivity intent for the hospital saved under the current account's key
	 * when one exists and forceToFindDoc is false. Otherwise it returns an intent for this list
	 * carrying the retreat flag and title, so forceToFindDoc true always shows the list.
	 */
	public  static Intent getIntent(Context context, boolean isRetreat,String title, boolean forceToFindDoc){
		Intent intent;
		if(!TextUtils.isEmpty(SPHelperUtil.get(UserHelper.getInstance().getAccount(),"")) &&!forceToFindDoc){
				intent = DoctorListActivity.getIntent(context,null,DealJson.toObject(SPHelperUtil.get(UserHelper.getInstance().getAccount(),""), Hospital.class),isRetreat,"医生咨询",false);
		}else{
		 intent = new Intent(context, HospitalListActivity.class);
		intent.putExtra("retreat", isRetreat);
		 intent.putExtra("title",title);
		}
		return intent;

	}

	/**
	 * Starts a fresh query from page 1; clearing the adapter data first keeps rows from the
	 * previous filter from staying above the new results.
	 */
	private  void resetAndSearch(){
		mCurrentPageNo = 1;
		mAdapter.getData().clear();
		getHospList();
	}

	@Override
	public void onLoadMoreRequested() {
		// Incremented before the request so getHospList sends the next page; onError undoes it if
		// that request fails.
		mCurrentPageNo ++;
		getHospList();
	}

	@Override
	public void onBackPressed() {
		doAfterBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inquiry_activity_hospital_list);
		doInitView();
	}

	public void doInitView() {
		new CommonTitleBarManager.Builder(getRootView())
				.setLeftDrawable(R.drawable.inquiry_icon_back)
				.setBackgroundColor(R.color.inquiry_white)
				.setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "选择医院", R.color.inquiry_text_color_title_bar))
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				}).build();

		isRetreat = getIntent().getBooleanExtra("retreat",false);

		mTipLayout = (FrameLayout) findViewById(R.id.fl_tip);
		if(isRetreat){
			mTipLayout.setVisibility(View.VISIBLE);
		}
		mTipClose = (ImageView) findViewById(R.id.iv_tip_close);
		mTipClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTipLayout.setVisibility(View.GONE);
			}
		});
		mCurrentPageNo = 1;
		mSearchKey = (EditText) findViewById(R.id.tv_search_key);
		mSearchKey.setOnEditorActionListener(this);
		mSearchKey.addTextChangedListener(this);
		mHospSummary = (RecyclerView) findViewById(R.id.rc_hosp);

		mAdapter = new HospAdapter(mFlaterHospitals,R.layout.inquiry_item_hosp_list);
		mAdapter.setOnLoadMoreListener(this,mHospSummary);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Hospital hospital = mAdapter.getData().get(position);
				// Stored as JSON under the account key, which getIntent reads to go straight to
				// this hospital's doctors next time.
				SPHelperUtil.put(UserHelper.getInstance().getAccount(),DealJson.toJson(hospital));
				startActivity(DoctorListActivity.getIntent(HospitalListActivity.this,null, hospital,isRetreat,"医生咨询",false));
			}
		});
		mHospSummary.setAdapter(mAdapter);
		getHospList();
	}

	public void getHospList() {
		TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
		String key = TextHelper.getTrimmedText(mSearchKey);
		if(!TextUtils.isEmpty(key)){
			map.put("content",key);
		}
		// Captured so the callback knows which page it asked for even if mCurrentPageNo has moved
		// since; each page holds 20 rows.
		final int pageNo = mCurrentPageNo;
		map.put("pageNo", pageNo);
		map.put("rows", 20);
		NetRequest.doPostRequest("/hospInfo/findConsultHospital", map, new Callback() {
			@Override
			public void onError(String code,String error) {
				dismissDialog();
				// Rolls back only a failed load-more that is still the latest request. If page 3
				// fails while mCurrentPageNo is 3, it returns to 2, so the next load-more asks for
				// 3 again.
				if(pageNo > 1 && mCurrentPageNo == pageNo){
					mCurrentPageNo = pageNo - 1;
				}
				if(pageNo > 1){
					mAdapter.loadMoreFail();
				}
				showToast(error);
			}

			@Override
			public void onResponse(XBaseResponse response) {
				dismissDialog();
				if(response.getParam() != null){
                    List<Hospital> datas =  (List<Hospital>)response.getParam();
                    DataLoadTemplateUtil.loadData(mHospSummary, mAdapter, datas);

				}
			}

		}, true,Hospital.class);
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Only the keyboard search action runs a filtered search, and returning true consumes it;
		// typing alone does not query.
		if (i == EditorInfo.IME_ACTION_SEARCH) {
			resetAndSearch();
			return true;
		}

		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Reloads the unfiltered list as soon as the box is empty or whitespace only, e.g. after
		// deleting the last letter of "abc". Non-empty text waits for the search action.
		if(TextUtils.isEmpty(mSearchKey.getText().toString().trim())){
			resetAndSearch();
		}
	}
}
