/*
 * Shows the signed-in user's message-center channels as a pull-to-refresh, paged list, and sends a
 * tapped channel to a message list, a web page, the router dispatcher, or an IHP session login
 * first. Each onResume calls loadNotices, which resets paging in refresh() and asks the presenter
 * for the list. The presenter answers through showNoticeList or showNoticeError, and both read the
 * shared isRefresh flag to choose between replacing or appending rows and between finishing the
 * pull-to-refresh or the load-more footer. A tap is gated by the notice's needLogin value and then
 * routed by handleNoticeSelected and handleNoticeClick. Two of those routes finish in presenter
 * callbacks: showNoticeUpdate after a mark-read call, and showHospitalNotice after an IHP login.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.cache.ActivityUtils2;
import app.cache.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.di.component.NoticeComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;
import com.taltalio.healthxicheng.mvp.presenter.NoticePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks; the AppResourceProvider overrides at the bottom
 * supply fixed toolbar values.
 */
public class NoticeActivity extends BaseActivity<NoticePresenter> implements NoticeContract.View2, AppResourceProvider {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;

    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.tv_tech_support_phone)
    TextView tvTechSupportPhone;

    /**
     * Reset to 1 by refresh() and raised by one on every list response, including empty ones.
     */
    private int pageNum = 1;
    /**
     * True while a refresh is pending and false for a load-more. It is read when the response
     * arrives, so it must still match the request that produced that response.
     */
    private boolean isRefresh = true;
    /**
     * Created in initData. showLoading and hideLoading dereference it, so neither may run before
     * initData.
     */
    private WaitDialog waitDialog;
    /**
     * Built in initRecyclerView, which must run before the adapter is attached to rvNotice.
     */
    private BaseQuickAdapter<Notice, BaseViewHolder> noticeAdapter;

    /**
     * Called from initData only when no tech-support phone is cached. The presenter handles the
     * answer.
     */
    private void requestHotlinePhone() {
        Map<String, Object> parameterMap = new ArrayMap<>();
        parameterMap.put("serviceId", "portal.app.getPubCodeByType");
        parameterMap.put("type", "EHC_PORTAL_HOTLINE_WORK");
        mPresenter.loadHotlines(parameterMap);
    }

    /**
     * Sends only the service id. Refresh and load-more share this request and are told apart by
     * isRefresh.
     */
    private void requestNoticeList() {
        Map<String, Object> parameterMap = new ArrayMap<>();
        parameterMap.put("serviceId", "portal.app.getSmsCenter4xc");
        mPresenter.loadNoticeList(parameterMap);
    }

    /**
     * Routing has two modes. When isAndroidUrl is set, values "1" or "5" with an androidUrl
     * containing "sessionId" or "ihpSessionId" need an IHP login first. For example, "1" plus such
     * a URL goes to loginToIhp, while "2" goes straight to openNotice.
     */
    private void handleNoticeClick(Notice notice) {
        if (!StringUtils2.isEmpty(notice.getIsAndroidUrl())) {
            if ((TextUtils.equals(notice.getIsAndroidUrl(), "1") || TextUtils.equals(notice.getIsAndroidUrl(), "5")) && !StringUtils2.isEmpty(notice.getAndroidUrl()) && ((notice.getAndroidUrl().contains("sessionId") || (notice.getAndroidUrl().contains("ihpSessionId"))))) {
                loginToIhp(notice);
            } else {
                openNotice(notice);
            }
        } else {
            // Without isAndroidUrl, callType decides. "1" opens the message list for this notice's
            // type. Any other value opens the plain url, and an empty url does nothing.
            if (TextUtils.equals(notice.getCallType(), "1")) {
                //消息中心
                ActivityUtils2.startActivity(this, MessageListActivity.getIntent(this, notice.getType()));
            } else if (TextUtils.equals(notice.getCallType(), "2")) {
                if (!StringUtils2.isEmpty(notice.getUrl())) {
                    // A URL carrying a session marker is copied into androidUrl and tagged "5", so
                    // the notice takes the same shape as one that arrived with isAndroidUrl "5"
                    // before it goes through the login path.
                    if ((notice.getUrl().contains("sessionId") || (notice.getUrl().contains("ihpSessionId")))) {
                        notice.setIsAndroidUrl("5");
                        notice.setAndroidUrl(notice.getUrl());
                        loginToIhp(notice);
                    } else {
                        startActivity(ShareWebViewActivity.getIntent(this, notice.getUrl()));
                    }
                }
            } else {
                if (!StringUtils2.isEmpty(notice.getUrl())) {
                    if ((notice.getUrl().contains("sessionId") || (notice.getUrl().contains("ihpSessionId")))) {
                        notice.setIsAndroidUrl("5");
                        notice.setAndroidUrl(notice.getUrl());
                        loginToIhp(notice);
                    } else {
                        startActivity(ShareWebViewActivity.getIntent(this, notice.getUrl()));
                    }
                }
            }
        }
    }

    /**
     * Type "35" is first marked read on the server. The presenter reports back through
     * showNoticeUpdate, which only then runs handleNoticeClick, so routing for that type waits on
     * the network.
     */
    private void handleNoticeSelected(Notice notice) {
        if (TextUtils.equals("35", notice.getType())) {
            markNoticeRead("35", notice);
        } else {
            handleNoticeClick(notice);
        }
    }

    /**
     * Hands the notice and an empty Intent to the router dispatcher, which decides where to go.
     */
    private void openNotice(Notice item) {
        Intent intent = new Intent();
        RouterProxyProvider.getInstance()
                .getDispatcher()
                .handleNotice(this, item, intent);
    }

    /**
     * 加载消息列表
     */
    private void loadNotices(boolean isShowLoading) {
        // When logged out, this shows the empty view with no toast. isRefresh keeps whatever value
        // it last had.
        if (!UserSession.getInstance().isLoggedIn()) {
            showNoticeError("");
        } else {
            if (isShowLoading) {
                showLoading();
            }
            refresh();
        }
    }

    private void loginToIhp(Notice notice) {
        Map<String, Object> parameterMap = new ArrayMap<>();
        parameterMap.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        // The presenter passes the notice back through showHospitalNotice once the login call
        // returns.
        mPresenter.loginToIhp(parameterMap, notice);
    }

    /**
     * 标记消息已读
     */
    private void markNoticeRead(String type, Notice notice) {
        Map<String, Object> parameterMap = new ArrayMap<>();
        parameterMap.put("serviceId", "portal.app.updateNotRead");
        parameterMap.put("type", type);
        // The notice rides along so showNoticeUpdate can continue routing it after the read mark
        // succeeds.
        mPresenter.submitNotice(parameterMap, notice);
    }


    private void initRecyclerView() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, no request is made. The spinner is simply closed after a 500 ms
                // delay.
                if (NetworkUtils.isConnected()) {
                    loadNotices(false);
                } else {
                    mSmartRefreshLayout.finishRefresh(500);
                }
            }
        });
        mSmartRefreshLayout.L(false);

        noticeAdapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice) {
            @Override
            protected void convert(BaseViewHolder helper, Notice item) {
                // A null item leaves the row's previous content in place.
                if (item == null) {
                    return;
                }
                // Picks the icon by type code. Any code not listed, including null, falls back to
                // the system-message icon.
                if (TextUtils.equals("22", item.getType())) {
                    //预约挂号
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_reservation_message);
                } else if (TextUtils.equals("31", item.getType())) {
                    //问诊消息
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_inquiry_message);
                } else if (TextUtils.equals("23", item.getType())) {
                    //意见反馈
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_feedback_message);
                } else if (TextUtils.equals("21", item.getType())) {
                    //系统消息
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_system_message);
                } else if (TextUtils.equals("32", item.getType())) {
                    //签约服务消息
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_sign_service_notice);
                } else if (TextUtils.equals("33", item.getType())) {
                    //处方
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_prescription_message);
                } else if (TextUtils.equals("34", item.getType())) {
                    //健康档案订阅通知
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_health_profile_subscription_notification);
                } else if (TextUtils.equals("35", item.getType())) {
                    //授权通知
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_auth_notice);
                } else if (TextUtils.equals("36", item.getType())) {
                    //陪诊服务消息
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_accompany_notice);
                } else {
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_system_message);
                }

                // Badge examples: 5 shows "5", 120 shows "99+", and 0 or a negative count hides
                // the badge.
                if (item.getNotRead() > 0) {
                    helper.getView(R.id.tv_unread_count).setVisibility(View.VISIBLE);
                    if (item.getNotRead() <= 99) {
                        helper.setText(R.id.tv_unread_count, item.getNotRead() + "");
                    } else {
                        helper.setText(R.id.tv_unread_count, "99+");
                    }
                } else {
                    helper.getView(R.id.tv_unread_count).setVisibility(View.GONE);
                }
                helper.setText(R.id.item_notice_title, item.getTitle());
                // An empty last message shows the placeholder "暂无" instead of a blank line.
                helper.setText(R.id.item_notice_content, !StringUtils2.isEmpty(item.getLastMessage()) ? item.getLastMessage() : "暂无");

            }
        };

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Notice notice = noticeAdapter.getItem(position);
                if (notice == null) {
                    return;
                }
                // A needLogin of empty or "0" opens at once. "1" requires checkLoggedIn to return
                // true, "2" requires checkCardAndVerify to return true, and any other value also
                // opens at once. When a check returns false, the tap does nothing more here.
                if (StringUtils2.isEmpty(notice.getNeedLogin()) || TextUtils.equals(notice.getNeedLogin(), "0")) {
                    handleNoticeSelected(notice);
                } else {
                    if (TextUtils.equals(notice.getNeedLogin(), "1")) {
                        if (UserSession.getInstance().checkLoggedIn(NoticeActivity.this, null, false)) {
                            handleNoticeSelected(notice);
                        }
                    } else if (TextUtils.equals(notice.getNeedLogin(), "2")) {
                        if (UserSession.getInstance().checkCardAndVerify(NoticeActivity.this, null, false)) {
                            handleNoticeSelected(notice);
                        }
                    } else {
                        handleNoticeSelected(notice);
                    }
                }

            }
        });
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * 是否显示列表
     */
    private void isShowContentViewNotEmptyView(boolean flag) {
        if (flag) {
            rvNotice.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvNotice.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        // Clearing isRefresh makes showNoticeList append the response and makes showNoticeError
        // report a load-more failure.
        isRefresh = false;
        requestNoticeList();
    }

    private void refresh() {
        pageNum = 1;
        isRefresh = true;
        // Load-more is switched off while reloading so the footer cannot fire mid-refresh.
        // showNoticeList or showNoticeError turns it back on.
        noticeAdapter.setEnableLoadMore(false);
        requestNoticeList();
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
    public void showHospitalNotice(NetHospitalEntity.NetHospital hospital, Notice notice) {
        // When hospital is null, the session stays the empty string and is still passed to
        // loginBySessionId.
        String session = "";
        if (hospital != null) {
            session = hospital.getIhpSessionId();
        }
        // Both callbacks dismiss the wait dialog, but only a successful login opens the notice.
        PatientTask.getInstance().loginBySessionId(session, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                hideLoading();
            }

            @Override
            public void onSuccess() {
                hideLoading();
                openNotice(notice);

            }
        });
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
    public void showNoticeList(List<Notice> noticeList) {
        hideLoading();
        // The page counter advances before the size is checked, so an empty response still
        // increments it.
        ++pageNum;
        int size = 0;
        if (noticeList != null) {
            size = noticeList.size();
        }
        if (isRefresh) {
            // An empty first page goes through showNoticeError(""), which shows the empty view
            // without a toast.
            if (size <= 0) {
                showNoticeError("");
            } else {
                isShowContentViewNotEmptyView(true);
                noticeAdapter.setNewData(noticeList);
                noticeAdapter.setEnableLoadMore(true);
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (size > 0) {
                noticeAdapter.addData(noticeList);
            }
        }
        // A page shorter than 10 ends paging. With 3 rows after a refresh, loadMoreEnd(true) hides
        // the end footer; with 0 rows on load-more, nothing is added and loadMoreEnd(false) runs.
        // Exactly 10 rows leaves load-more open.
        if (size < 10) {
            noticeAdapter.loadMoreEnd(isRefresh);
        } else {
            noticeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showEmptyNotice() {
        // Fills the support line again from the cached phone and remark, and does nothing when no
        // phone is cached.
        if (!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
        }
    }

    @Override
    public void showNoticeDetail(Notice notice) {
        handleNoticeClick(notice);
    }

    @Override
    public void showNoticeError(String msg) {
        hideLoading();
        // An empty msg shows no toast.
        if (!StringUtils2.isEmpty(msg)) {
            com.lorvivan.ehui.utils.ToastUtils2.showShort(msg);
        }
        // A failed refresh clears the rows and shows the empty view. A failed load-more keeps the
        // rows and marks the footer as failed so it can be retried.
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            noticeAdapter.setNewData(null);
            noticeAdapter.setEnableLoadMore(true);
            mSmartRefreshLayout.finishRefresh();
        } else {
            noticeAdapter.loadMoreFail();
        }
    }

    @Override
    public void showNoticeUpdate(String msg, Notice notice) {
        // The message is ignored. This continues the routing that markNoticeRead deferred.
        handleNoticeClick(notice);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list and unread counts are fetched again
        // each time, with the loading dialog shown.
        loadNotices(true);
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // The dialog must exist before onResume calls showLoading, and the adapter must exist
        // before setAdapter.
        waitDialog = new WaitDialog();
        initRecyclerView();
        rvNotice.setAdapter(noticeAdapter);
        if (!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
        } else {
            requestHotlinePhone();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull @org.jetbrains.annotations.NotNull AppComponent appComponent) {
        // Building the component and injecting this activity supplies mPresenter, which every
        // request method uses.
        NoticeComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Fixed toolbar values: the title text, a left-arrow drawable as subtitle resource, and a
     * white icon tint.
     */
    @Override
    public String getTitle2() {
        return "消息中心";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @OnClick(R.id.tv_tech_support_phone)
    public void onViewClicked() {
        // Opens the dialer only when a cached support phone exists. The label is tappable even
        // when empty.
        if(!StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone())) {
            PhoneUtils.dial(ToastUtils2.getTechSupportPhone());
        }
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
}
