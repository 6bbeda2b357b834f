/*
 * Shows the state of one consultation order passed in through getIntent, with the doctor's name in
 * the title bar. setDealBottom picks the bottom controls from the order's status code. Codes 01
 * and 02 show a submit button that opens a dialog, and the later codes show a panel whose button
 * opens the doctor's detail screen to consult again.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.dialog.DealInquiryDialog;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

public class InquiryActivity extends BaseActivity {

	TextView mTvStatus;
	TextView mTvStatusTip1;
	TextView mTvStatusTip2;
	LinearLayout mLlReInquiry;
	Button mSubmit;
	Button mBtnReInquiry;
	/**
	 * Read from the "order" extra in onCreate before doInitView, which uses it at once, so the
	 * extra must be present.
	 */
	InquiryOrder mOrder;
	DealInquiryDialog dealInquiryDialog;


	/**
	 * The order travels as an extra and is read back with getSerializableExtra in onCreate.
	 */
	public static Intent getIntent(Context context, InquiryOrder order){
		Intent intent = new Intent(context, InquiryActivity.class);
		intent.putExtra("order", order);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inquiry_activity_inquiry);
		mOrder = (InquiryOrder) getIntent().getSerializableExtra("order");
		doInitView();
	}

	public void doInitView() {

		new CommonTitleBarManager.Builder(getRootView())
				.setLeftDrawable(R.drawable.inquiry_icon_back)
				.setRightDrawable(R.drawable.inquiry_doctor_info)
				.setBackgroundColor(R.color.inquiry_white)
				.setMiddlerView(TitleMiddlerViewUtil.createTextView(this, mOrder.getDoctorName() + "医生", R.color.inquiry_text_color_title_bar))
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				}).build();

		mTvStatus = (TextView) findViewById(R.id.tv_status);
		mTvStatusTip1 = (TextView) findViewById(R.id.tv_status_tip_1);
		mTvStatusTip2 = (TextView) findViewById(R.id.tv_status_tip_2);

		mLlReInquiry = (LinearLayout) findViewById(R.id.ll_reinquiry);
		mSubmit = (Button) findViewById(R.id.btn_submit);
		mBtnReInquiry = (Button) findViewById(R.id.btn_reinquiry);
		mBtnReInquiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Reuses the order's doctor id, department id and retreat flag so the detail
				// screen opens for the same doctor.
				startActivity(DoctorDetailActivity.getIntent(InquiryActivity.this,mOrder.getDoctorId(),mOrder.getDeptId(),mOrder.isRetreat()));
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDealDialog();
			}
		});

		setDealBottom();
	}

	public void setDealBottom(){

		// Codes 01 and 02 show the submit button and hide the re-inquiry panel, while 04 to 09 and
		// 99 do the opposite. A null status or any other code, such as 03, changes nothing and
		// leaves the visibility set by the layout.
		if(mOrder.getStatus()!=null){
			switch (mOrder.getStatus()) {
				case "01":
					mLlReInquiry.setVisibility(View.GONE);
					mSubmit.setVisibility(View.VISIBLE);
					break;
				case "02":
					mLlReInquiry.setVisibility(View.GONE);
					mSubmit.setVisibility(View.VISIBLE);
					break;
				case "04":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "05":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "06":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "07":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "08":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "09":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
				case "99":
					mLlReInquiry.setVisibility(View.VISIBLE);
					mSubmit.setVisibility(View.GONE);
					break;
			}
		}

	}


	private void showDealDialog() {
		// Created only on the first call and reused after that; its content and listener are set
		// again on each show.
		if(dealInquiryDialog == null)
			dealInquiryDialog = new DealInquiryDialog(this,0);
		String text1 = getResources().getString(R.string.inquiry_consult_name);
		// The consult-name string resource fills the %s in the body text.
		String text2 = String.format("十分抱歉，医生目前还未%s，请您耐心等待或取消咨询。取消后订单金额将在24小时内原路退回您的支付账户。",text1);
		String title = String.format("医生暂未%s",text1);
		dealInquiryDialog.setContent("医生暂未回复",text2,"取消咨询","继续等待");
		dealInquiryDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {
			@Override
			public void onNegative() {
			}

			@Override
			public void onPositive() {
			}
		});

		dealInquiryDialog.show();
	}

}
