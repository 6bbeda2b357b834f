/*
 * Shows a paged list of bills for one hospital, grouped under sticky month headers, with filters
 * for hospital, charge type and month. On start it asks the presenter for the hospital list.
 * showGuideList then fills the hospital picker and sends the first bill request through refresh,
 * and every filter change calls refresh too. refresh and loadMore share pageNo, isRefresh and the
 * loadingMore/refreshPending pair, so a refresh can wait for an in-flight load-more reply. Replies
 * arrive in showCheckList or showCheckError, which update the adapter, the empty view and the
 * refresh and load-more state.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.CardItemDecoration;
import com.taltalio.ehealthcard.widget.dialog.MonthPickerDialog;
import com.taltalio.ehealthcard.widget.dialog.WheelSelectDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.di.component.DaggerCheckComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Check;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalGuideDTO;
import com.taltalio.healthxicheng.mvp.presenter.CheckPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The presenter is injected in setupActivityComponent and answers through the View2 callbacks
 * below.
 */
@Route(path = "/xcehc/CheckActivity")
public class CheckActivity extends BaseActivity<CheckPresenter> implements MedicalGuideContract.View2, AppResourceProvider {

    /**
     * Holds the current bill rows; stickyHeaderDecoration reads month header ids from this same
     * adapter.
     */
    private BillAdapter billAdapter;
    private StickyRecyclerHeadersDecoration stickyHeaderDecoration;

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view, which is how mPresenter gets
        // its instance.
        DaggerCheckComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base activity inflates this layout id; the @BindView fields are filled from it.
        return R.layout.activity_check;
    }

    private MonthPickerDialog datePickerDialog;
    private WaitDialog waitDialog;
    private WheelSelectDialog hospitalDialog;
    private WheelSelectDialog chargeTypeDialog;
    @BindView(R.id.change_hospital)
    TextView mChangeHosp;
    @BindView(R.id.change_type)
    TextView mChangeType;
    /**
     * Null means no date filter is sent; it is set only by the month picker.
     */
    private Date queryDate;

    /**
     * Next page to request: refresh resets it to 1, and each list reply that is not dropped adds
     * one.
     */
    private int pageNo = 1;
    /**
     * Tells the reply handlers whether a reply replaces the list (true) or is appended to it
     * (false).
     */
    private boolean isRefresh = true;
    /**
     * True while a load-more request is in flight.
     */
    private boolean loadingMore;
    /**
     * True when a refresh waits for the in-flight load-more reply before sending its request.
     */
    private boolean refreshPending;

    /**
     * Index into both hospitals and hospitalNames; it starts at 0, so the first hospital is used
     * until the user picks another.
     */
    private int selectedHospital;
    /**
     * An empty string sends no type filter; showChargeTypeDialog sets "01" for outpatient or "02"
     * for inpatient.
     */
    private String chargeType = "";

    /**
     * Filled by showGuideList; hospitalNames gets names in the same order, so an index picked in
     * the dialog selects the matching hospital.
     */
    private List<MedicalGuideDTO> hospitals = new ArrayList<>();
    private List<String> hospitalNames = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        initRecyclerView();
        // Picking a month stores it as the range start and reloads from page one.
        datePickerDialog = new MonthPickerDialog(this);
        datePickerDialog.setOnDateSelectListener(new MonthPickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                queryDate = date;
                refresh();
            }
        });
        mChangeHosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHospitalDialog();
            }
        });
        mChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChargeTypeDialog();
            }
        });
        // The no-data view stays up until a non-empty first page arrives in showCheckList.
        isShowContentViewNotEmptyView(false);
        tvMessage.setText("暂无记录");
        // the bills are asked for once the hospitals are known (showGuideList)
        requestHospitals();
    }

    @Override
    public String getTitle2() {
        return "账单";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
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

    @Override
    public void reset() {
    }

    /**
     * 获取账单列表
     */
    private void requestCheckList() {
        // pageSize "10" must agree with the count < 10 end-of-list check in showCheckList.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.latestPackage");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        // Needs at least one hospital loaded and selectedHospital in range; on an empty list this
        // get throws IndexOutOfBoundsException.
        params.put("merchId", hospitals.get(selectedHospital).getMerchId());
        params.put("chargeType", chargeType);
        // The range runs from queryDate to one month later minus one day, both ends formatted as
        // yyyyMMdd.
        if (queryDate != null) {
            // 开始时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(queryDate);
            String startTime = app.cache.DateUtils2.formatWithPattern(calendar.getTime(), "yyyyMMdd");
            // 结束时间
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String endTime = app.cache.DateUtils2.formatWithPattern(calendar.getTime(), "yyyyMMdd");
            params.put("startQueryTime", startTime);
            params.put("endQueryTime", endTime);
        }
        // The presenter replies through showCheckList or showCheckError.
        mPresenter.loadCheckList(params);
    }

    /**
     * 获取医院列表
     */
    private void requestHospitals() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "app.findMedicalGuideApp");
        // The presenter replies through showGuideList or showGuideError.
        mPresenter.loadMedicalGuides(params);
    }

    @Override
    public void showGuideList(List<MedicalGuideDTO> guides) {
        hospitals.clear();
        hospitals.addAll(guides);

        // Names are appended in list order, keeping each index in hospitalNames aligned with
        // hospitals.
        for (MedicalGuideDTO hospital : hospitals) {
            hospitalNames.add(hospital.getMerchName());
        }
        // With no hospitals no bill request is sent, so the empty view set in initData stays
        // visible.
        if (guides.isEmpty()) {
            return;
        }
        // Requires guides to hold an entry at selectedHospital.
        mChangeHosp.setText(guides.get(selectedHospital).getMerchName());
        // The first bill request of the screen is sent here, once a merchId is available.
        refresh();
    }

    @Override
    public void showGuideError(String msg) {
        // A blank message falls back to a fixed no-data toast.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.show(msg);
        } else {
            ToastUtils2.show("暂无数据");
        }
    }

    @Override
    public void killMyself() {
        finish();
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
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    private void showHospitalDialog() {
        // The dialog is built on first use and reused; later calls only move its selection to the
        // current hospital before showing it.
        if (hospitalDialog == null) {
            hospitalDialog = new WheelSelectDialog()
                    .setItems(hospitalNames)
                    .setTitle("选择医院")
                    .setOnItemSelectListener(new WheelSelectDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // Positions outside the hospital list are ignored, leaving the current
                            // selection and list untouched.
                            if (position >= 0 && position < hospitals.size()) {
                                selectedHospital = position;
                                mChangeHosp.setText(hospitals.get(selectedHospital).getMerchName());
                                refresh();
                            }
                        }
                    });
        }

        hospitalDialog.setSelectedPosition(selectedHospital);
        hospitalDialog.show(CheckActivity.this);
    }

    private void showChargeTypeDialog() {
        // The order of these labels fixes the position-to-code mapping in the switch below.
        if (chargeTypeDialog == null) {
            List<String> names = new ArrayList<>();
            names.add("全部");
            names.add("门诊");
            names.add("住院");
            chargeTypeDialog = new WheelSelectDialog()
                    .setItems(names)
                    .setTitle("选择类型")
                    .setOnItemSelectListener(new WheelSelectDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (position >= 0 && position < names.size()) {
                                // Position 0 clears the filter to "", 1 sends "01" and 2 sends
                                // "02"; the list reloads even when the same type is picked again.
                                switch (position) {
                                    case 0:
                                        mChangeType.setText("全部");
                                        chargeType = "";
                                        break;
                                    case 1:
                                        mChangeType.setText("门诊");
                                        chargeType = "01";
                                        break;
                                    case 2:
                                        mChangeType.setText("住院");
                                        chargeType = "02";
                                        break;
                                    default:
                                        break;
                                }
                                refresh();
                            }
                        }
                    });
        }

        chargeTypeDialog.show(CheckActivity.this);
    }

    private void initRecyclerView() {
        //刷新事件
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.L(false);

        billAdapter = new BillAdapter(R.layout.item_bill_list2);
        rvBill.setAdapter(billAdapter);
        // The decoration asks billAdapter.getHeaderId for each row to decide where a month header
        // starts.
        stickyHeaderDecoration = new StickyRecyclerHeadersDecoration(billAdapter);
        rvBill.addItemDecoration(stickyHeaderDecoration);
        // Cached headers are dropped on full data changes such as setNewData, so month labels
        // follow the new list.
        billAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyHeaderDecoration.invalidateHeaders();
            }
        });

        // Fires when the list nears its end; loadMore then asks for page pageNo with the current
        // filters.
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvBill.addItemDecoration(new CardItemDecoration(0, 0, 0, 20));
        rvBill.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .l(R.color.colorFFF5F5F5)
                .v(R.dimen.dp_1)
                .D(R.dimen.dp_66, R.dimen.dp_0)
                .y());
    }

    /**
     * True shows the list and hides the no-data view; false does the reverse.
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            rvBill.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvBill.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        // isRefresh false makes the reply append, and loadingMore marks the request in flight so a
        // refresh started now waits for it.
        isRefresh = false;
        loadingMore = true;
        requestCheckList();
    }

    private void refresh() {
        showLoading();
        // Page one with isRefresh true makes the next accepted reply replace the list.
        pageNo = 1;
        isRefresh = true;
        // Load-more stays off while page one loads; showCheckList or showCheckError turn it back
        // on.
        billAdapter.setEnableLoadMore(false);
        // isRefresh is already true here, so a load-more reply handled now would replace the list
        // with a later page. Only the flag is set, and takePendingRefresh sends the request when
        // that reply or onPause arrives.
        if (loadingMore) {
            refreshPending = true;
            return;
        }
        requestCheckList();
    }

    /**
     * Called first by the list callbacks. When a refresh waited for a load-more reply, that reply is
     * dropped and the waiting refresh request is sent instead.
     */
    private boolean takePendingRefresh() {
        // loadingMore is cleared on every call, for refresh replies as well, since at most one
        // list request is meant to be outstanding.
        boolean wasLoadingMore = loadingMore;
        loadingMore = false;
        if (wasLoadingMore && refreshPending) {
            refreshPending = false;
            // pageNo is already 1 and isRefresh true from refresh, so this sends the delayed
            // page-one request.
            requestCheckList();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause ends a load-more request (it is bound to the lifecycle) without a reply, so a
        // refresh waiting for that reply is sent now.
        takePendingRefresh();
    }

    @Override
    public void showCheckList(List<Check> checkList) {
        // A load-more reply that a refresh was waiting for is dropped, because its page no longer
        // fits the list.
        if (takePendingRefresh()) {
            return;
        }
        hideLoading();
        // Counted for every accepted reply, empty ones included; after page 1 the next load-more
        // asks for page 2.
        pageNo++;
        // A null list is handled the same as an empty one.
        int count = (checkList == null ? 0 : checkList.size());
        if (isRefresh) {
            if (count <= 0) {
                // An empty first page goes through the error path with an empty message: no toast,
                // the list is cleared and the no-data view is shown.
                showCheckError("");
            } else {
                isShowContentViewNotEmptyView(true);
                billAdapter.setNewData(checkList);
                billAdapter.setEnableLoadMore(true);
                mSmartRefreshLayout.finishRefresh();
                rvBill.scrollToPosition(0);
            }
        } else {
            if (count > 0) {
                // Index of the old last row, taken before appending; the new rows can mean it is
                // no longer the last of its month.
                int lastIndex = billAdapter.getData().size() - 1;
                billAdapter.addData(checkList);
                if (lastIndex >= 0) {
                    // Rebinding that row makes convert rerun isLastInMonth and swap its rounded
                    // bottom background if needed.
                    billAdapter.notifyItemChanged(lastIndex);
                }
            }
        }
        // A page shorter than the page size of 10 ends paging, while a full page lets the next
        // load-more run: 10 rows calls loadMoreComplete and 7 calls loadMoreEnd.
        if (count < 10) {
            billAdapter.loadMoreEnd(isRefresh);
        } else {
            billAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showCheckError(String msg) {
        if (takePendingRefresh()) {
            return;
        }
        hideLoading();
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.show(msg);
        }
        // A failed refresh clears the list and shows the empty view, while a failed load-more
        // keeps the rows and marks the footer as failed.
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            billAdapter.setNewData(null);
            // Undoes the load-more switch-off made in refresh.
            billAdapter.setEnableLoadMore(true);
            mSmartRefreshLayout.finishRefresh();
        } else {
            billAdapter.loadMoreFail();
        }
    }

    /**
     * Binds Check rows and supplies the month header data for the sticky header decoration. Rows
     * that share a year-month prefix of orderTime share a header id.
     */
    private class BillAdapter extends BaseQuickAdapter<Check, BaseViewHolder> implements StickyRecyclerHeadersAdapter<BillAdapter.MonthHeaderHolder> {

        private View headerView;

        public BillAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public long getHeaderId(int position) {
            // Returns -1 for rows with no usable month: positions past the data, blank times and
            // times shorter than six characters.
            if (position >= billAdapter.getData().size()) {
                return -1L;
            }
            if (BlankCheckUtils.isBlank(billAdapter.getData().get(position).getOrderTime())) {
                return -1L;
            }
            String id = "";
            // The first six characters become the id, so an orderTime of "12345678901234" gives
            // 123456. Long.parseLong throws NumberFormatException if that prefix is not all
            // digits.
            if (billAdapter.getData().get(position).getOrderTime().length() >= 6) {
                id = billAdapter.getData().get(position).getOrderTime().substring(0, 6);
            } else {
                return -1L;
            }
            return Long.parseLong(id);
        }

        @Override
        protected void convert(BaseViewHolder helper, Check item) {
            // Uses the adapter position because isLastInMonth compares this row with the next one.
            int position = helper.getAdapterPosition();
            if (position >= billAdapter.getData().size()) {
                return;
            }
            LinearLayout containerLayout = helper.getView(R.id.llyt_item_container);
            // The last row of each month gets a rounded bottom background; the other rows get a
            // plain one.
            if (isLastInMonth(position)) {
                containerLayout.setBackgroundResource(R.drawable.shape_white_radius_8_bottom);
            } else {
                containerLayout.setBackgroundResource(R.drawable.bg_ffffffff_all_0_normal);
            }
            // With no order name, the title comes from the charge type codes used by the type
            // filter.
            if (!BlankCheckUtils.isBlank(item.getOrderName())) {
                helper.setText(R.id.tv_title, item.getOrderName());
            } else {
                if ("01".equals(item.getChargeType())) {
                    helper.setText(R.id.tv_title, "门诊充值");
                } else if ("02".equals(item.getChargeType())) {
                    helper.setText(R.id.tv_title, "住院充值");
                } else {
                    helper.setText(R.id.tv_title, "");
                }
            }

            helper.setText(R.id.tv_time, e.o.a.a.q_2.b(item.getOrderTime(),
                    "yyyyMMddHHmmss", "MM/dd HH:mm"));
            // Status "5", which is labelled as a refund below, shows the amount with a minus sign;
            // every other status shows a plus sign.
            if ("5".equals(item.getOrderStatus())) {
                helper.setText(R.id.tv_money, "-" + item.getMoney());
            } else {
                helper.setText(R.id.tv_money, "+" + item.getMoney());
            }
            // Each status code maps to a label and a colour: "1" is green, "5" orange, and the
            // others grey.
            if (item.getOrderStatus() != null) {
                if (TextUtils.equals(item.getOrderStatus(), "0")){
                    helper.setText(R.id.tv_state,"未支付");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#606060"));
                }else if (TextUtils.equals(item.getOrderStatus(), "1")) {
                    helper.setText(R.id.tv_state,"成功");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#5FB41B"));
                }else if (TextUtils.equals(item.getOrderStatus(), "2")){
                    helper.setText(R.id.tv_state,"失败");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#606060"));
                }else if (TextUtils.equals(item.getOrderStatus(), "3")){
                    helper.setText(R.id.tv_state,"支付成功");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#606060"));
                }else if (TextUtils.equals(item.getOrderStatus(), "4")){
                    helper.setText(R.id.tv_state,"关闭");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#606060"));
                }else if (TextUtils.equals(item.getOrderStatus(), "5")) {
                    helper.setText(R.id.tv_state,"退款");
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF7800"));
                }
            }
        }


        private boolean isLastInMonth(int position) {
            // The final row, and any position past it, always counts as the last row of its month.
            if (position >= billAdapter.getData().size() - 1) {
                return true;
            }
            // Two neighbours with the same -1 id also compare equal here, so rows without a usable
            // time are grouped together.
            return getHeaderId(position) != getHeaderId(position + 1);

        }

        @Override
        public void onBindHeaderViewHolder(MonthHeaderHolder holder, int position) {
            // Positions past the data get no header text.
            if (position >= billAdapter.getData().size()) {
                return;
            }
            holder.monthView.setText(e.o.a.a.q_2.b(billAdapter.getData().get(position).getOrderTime(),
                    "yyyyMMddHHmmss", "yyyy年MM月"));
        }

        @Override
        public MonthHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // The header view is inflated from its own layout each time the decoration asks for a
            // holder.
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_header, parent, false);
            return new MonthHeaderHolder(headerView);
        }

        private class MonthHeaderHolder extends RecyclerView.ViewHolder {

            private TextView monthView;

            public MonthHeaderHolder(@NonNull View itemView) {
                super(itemView);
                monthView = (TextView) itemView.findViewById(R.id.tv_month);
            }
        }
    }

    private class BillItemHolder extends BaseViewHolder {

        private LinearLayout containerLayout;
        private TextView titleView;
        private TextView timeView;
        private TextView moneyView;
        private TextView stateView;

        public BillItemHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.llyt_item_container);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
