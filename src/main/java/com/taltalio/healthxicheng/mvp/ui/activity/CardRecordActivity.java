/*
 * Shows the user's card-usage records in a sticky-header list. Pages are loaded from the
 * "portal.app.getCardRecordList" service, optionally filtered by a month picked in a dialog.
 * initData builds the list, the pull listener and the month picker, then starts the first load.
 * loadRecords is the one request path for first load, refresh, load-more and month change, and its
 * state lives in fields: canLoad blocks overlapping requests, requestSeq marks the latest request,
 * and refreshing decides whether paging restarts at 1. Each response flattens its month groups
 * into the single records list that the adapter reads.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.MonthPickerDialog;
import com.taltalio.ehealthcard.widget.listview.StickyListHeadersListView;
import com.taltalio.ehealthcard.widget.listview.XListView;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.di.component.DaggerCardRecordComponent;
import com.taltalio.healthxicheng.contract.EmptyContractD;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecord;
import com.taltalio.healthxicheng.mvp.presenter.CardRecordPresenter;
import com.taltalio.healthxicheng.mvp.ui.adapter.CardRecordAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@Route(path = "/xcehc/CardRecordActivity")
public class CardRecordActivity extends BaseActivity<CardRecordPresenter>
		implements EmptyContractD.View2, AppResourceProvider {

	private WaitDialog waitDialog;

	private StickyListHeadersListView recordList;
	private XListView listView;
	private CardRecordAdapter adapter;
	MonthPickerDialog datePicker;
	private LinearLayout noDataLayout;
	private TextView messageView;

	/**
	 * Handed to the adapter by reference in setData, so it is changed in place and the adapter is
	 * notified rather than being given a new list.
	 */
	private List<CardRecord.Record> records = new ArrayList<>();
	/**
	 * Null means no yearMonth parameter is sent, so the query is not filtered by month.
	 */
	Date selectedDate;
	/**
	 * Starts true so that the first load asks for page 1 and clears the list.
	 */
	private boolean refreshing = true;
	/**
	 * Set to false while a request is out; the callback of the latest request sets it back to
	 * true.
	 */
	private boolean canLoad = true;

	private int pageNo = 1;
	private int pageSize = 30;
	/**
	 * Incremented once per request; a callback whose captured seq no longer matches is stale and
	 * does nothing.
	 */
	private int requestSeq = 0;

	/**
	 * Shows the list when true, and the no-data layout when false.
	 */
	private void isShowContentViewNotEmptyView (boolean isShowContentView) {
		if (isShowContentView) {
			recordList.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			recordList.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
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

	public void loadRecords() {
		// Returns without sending anything while another request is outstanding.
		if (!canLoad) {
			return;
		}
		canLoad = false;
		final int seq = ++requestSeq;
		Map<String, String> params = new HashMap<>();
		// A refresh resets paging to page 1; otherwise the next page is requested, so after page 2
		// a load-more asks for page 3.
		if (refreshing) {
			pageNo = 1;
		} else {
			pageNo = pageNo + 1;
		}
		params.put("pageNo", "" + pageNo);
		params.put("pageSize", "" + pageSize);

		if (selectedDate != null) {
			// Formats the month as a four-digit year followed by a two-digit month, with no
			// separator.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
			params.put("yearMonth", sdf.format(selectedDate));
		}
		ApiClient.requestService("portal.app.getCardRecordList", params, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
			@Override
			public void onError (Call call, Exception e, int id) {
				// Stale or late callbacks leave canLoad untouched, because the newer request's own
				// callback will reset it.
				if (isDestroyed() || seq != requestSeq) {
					return;
				}
				canLoad = true;
				// A failed load-more takes back the page it advanced to, so the next attempt asks
				// for the same page again.
				if (!refreshing) {
					pageNo = pageNo - 1;
				}
				if (listView != null) {
					listView.stopLoadMore();
					listView.stopRefresh();
				}
				ToastUtils2.show("获取明细失败");
			}

			@Override
			public void onResponse (XBaseResponse response, int id) {
				if (isFinishing() || seq != requestSeq) {
					return;
				}
				canLoad = true;
				if (listView != null) {
					listView.stopLoadMore();
					listView.stopRefresh();
				}
				if (response != null) {
					// Only the response code "000000" is handled as success; any other code, or a
					// null response, shows a failure toast.
					if ("000000".equals(response.getRespCode())) {
						List<CardRecord> listItems = ResponseParser.parseArrayList(response, CardRecord.class);
						// The first successful page of a refresh replaces the old records, and
						// flipping refreshing makes later loads page forward.
						if (refreshing) {
							records.clear();
							refreshing = false;
						}
						if (listItems != null) {
							for(int i = 0; i < listItems.size(); i ++) {
								if (listItems.get(i).getCardRecords() != null) {
									for (int j = 0; j < listItems.get(i).getCardRecords().size(); j++) {
										CardRecord.Record record = listItems.get(i).getCardRecords().get(j);
										if (record != null) {
											// Each record is stamped with its group's yearMonth
											// before it joins the flat list, so the month is kept
											// after flattening.
											record.setYearMonth(listItems.get(i).getYearMonth());
											records.add(record);
										}
									}
								}
							}
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						isShowContentViewNotEmptyView(!records.isEmpty());
					} else {
						ToastUtils2.show("获取记录失败");
					}
				} else {
					ToastUtils2.show("获取记录失败");
				}
			}
		});
	}

	/**
	 * Forcing canLoad lets the new month's query start even while an older request is out; the
	 * requestSeq bump in loadRecords makes the older reply be ignored.
	 */
	public void setDateAndReload(Date date) {
		selectedDate = date;
		refreshing = true;
		canLoad = true;
		loadRecords();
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
	public void initData(@Nullable Bundle savedInstanceState) {
		StatusBarUtil.J(this);
		StatusBarUtil.u(this);

		waitDialog = new WaitDialog();

		datePicker = new MonthPickerDialog(this);
		datePicker.setOnDateSelectListener(new MonthPickerDialog.OnDateSelectListener() {
			@Override
			public void onDateSelected(Date date) {
				setDateAndReload(date);
			}
		});

		recordList = (StickyListHeadersListView) findViewById(R.id.record_list);
		adapter = new CardRecordAdapter();
		adapter.setData(this, records);
		recordList.setVerticalScrollBarEnabled(false);
		recordList.setAdapter(adapter);
		recordList.setDrawingListUnderStickyHeader(true);
		recordList.setAreHeadersSticky(true);
		recordList.setVisibility(View.VISIBLE);

		// The sticky list wraps an XListView, and that inner view supplies pull-to-refresh and
		// load-more.
		listView = (XListView) recordList.getWrappedList();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setBackgroundColor(Color.parseColor("#00000000"));
		listView.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				// refreshing is set only when a request can actually start, so an ignored pull
				// does not change paging.
				if (canLoad) {
					refreshing = true;
					loadRecords();
				}
			}

			@Override
			public void onLoadMore() {
				if (canLoad) {
					loadRecords();
				}
			}

			@Override
			public void onLeftSlip() {

			}

			@Override
			public void onRightSlip() {

			}


		});
		noDataLayout = (LinearLayout) findViewById(R.id.llyt_no_data);
		messageView = (TextView) findViewById(R.id.tv_message);
		// The no-data view stays visible until a successful response brings at least one record.
		isShowContentViewNotEmptyView(false);
		messageView.setText("暂无记录");
		loadRecords();
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerCardRecordComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_card_record;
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
		return "用卡记录";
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
