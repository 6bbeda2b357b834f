package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;
import com.taltalio.healthxicheng.mvp.presenter.NoticePresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.MessageListActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import app.cache.ActivityUtils2;
import app.cache.ToastUtils2;

import java.util.List;
import java.util.Map;

/**
 * 通知 页面主界面.
 */
public class NoticeFragment extends BaseFragment<NoticePresenter> implements NoticeContract.View2 {
    /**
     * Created in initData and used by showLoading and hideLoading, so neither may run before initData.
     */
    private WaitDialog waitDialog;

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.llyt_tool_bar_left)
    FrameLayout llytToolBarLeft;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.tv_tech_support_phone)
    TextView tvTechSupportPhone;

    private BaseQuickAdapter<Notice, BaseViewHolder> noticeAdapter;

    //下个要加载的标记
    private int pageNo = 1;
    private boolean refresh = true;
    private boolean isRequesting = false;

    /**
     * Inflated with attachToRoot false; the fragment's container attaches the returned view.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();
    }

    /**
     * Needs the bound views, so it runs after initView. A page shown before this point loads here,
     * since setUserVisibleHint then had no activity to load with.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvToolBarTitle.setText("消息中心");
        llytToolBarLeft.setVisibility(View.GONE);

        initRefreshAndList();
        rvNotice.setAdapter(noticeAdapter);
        if (getUserVisibleHint()) {
            refreshOnVisible();
        }

        // A cached hotline is shown at once; otherwise it is requested, and showEmptyNotice fills
        // the label later.
        if (!(StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone()))) {
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
        } else {
            // 获取客服电话
            fetchHotline();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        waitDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    /**
     * Skipped while detached, because the request and its replies use getActivity().
     */
    protected void refreshOnVisible() {
        if (getActivity() != null) {
            refreshNotices();
        }
    }

    /**
     * Becoming visible loads the list. Becoming hidden clears isRequesting, so the next visit can
     * request again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshOnVisible();
        } else {
            resetRequesting();
        }
    }

    private void initRefreshAndList() {

        // Pull to refresh clears isRequesting first, so a manual pull always reloads even if an
        // earlier request left the flag set. Offline, no request is made.
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    isRequesting = false;
                    refreshNotices();
                } else {
                    mSmartRefreshLayout.finishRefresh(500);
                }

            }
        });
        mSmartRefreshLayout.L(false);
        // 加载中，点击跳转
        noticeAdapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice) {
            @Override
            protected void convert(BaseViewHolder helper, Notice notice) {
                if (notice == null) {
                    return;
                }

                if (TextUtils.equals("22", notice.getType())) {
                    //预约挂号
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_reservation_message);
                } else if (TextUtils.equals("31", notice.getType())) {
                    //在线问诊
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_inquiry_message);
                } else if (TextUtils.equals("23", notice.getType())) {
                    //反馈
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_feedback_message);
                } else if (TextUtils.equals("21", notice.getType())) {
                    //系统
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_system_message);
                } else if (TextUtils.equals("32", notice.getType())) {
                    //签约服务
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_sign_service_notice);
                } else if (TextUtils.equals("33", notice.getType())) {
                    //处方
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_prescription_message);
                } else if (TextUtils.equals("34", notice.getType())) {
                    //健康管家订阅
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_health_profile_subscription_notification);
                } else if (TextUtils.equals("35", notice.getType())) {
                    //授权
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_auth_notice);
                } else {
                    helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_system_message);
                }

                // The badge is hidden at zero or below, shows 1 to 99 as digits, and shows "99+"
                // from 100 up (150 gives "99+").
                if (notice.getNotRead() > 0) {
                    helper.getView(R.id.tv_unread_count).setVisibility(View.VISIBLE);
                    if (notice.getNotRead() <= 99) {
                        helper.setText(R.id.tv_unread_count, notice.getNotRead() + "");
                    } else {
                        helper.setText(R.id.tv_unread_count, "99+");
                    }
                } else {
                    helper.getView(R.id.tv_unread_count).setVisibility(View.GONE);
                }

                helper.setText(R.id.item_notice_title, notice.getTitle());
                // An empty last message shows "暂无".
                helper.setText(R.id.item_notice_content, !StringUtils2.isEmpty(notice.getLastMessage()) ? notice.getLastMessage() : "暂无");
            }
        };
        // needLogin "1" needs a login and "2" needs login plus a verified card. When the check
        // fails the click is dropped. Empty, "0" or any other value opens the item with no check.
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Notice item = noticeAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!StringUtils2.isEmpty(item.getNeedLogin()) && !TextUtils.equals(item.getNeedLogin(), "0")) {
                    if (TextUtils.equals(item.getNeedLogin(), "1")) {
                        //需要登录
                        if (UserSession.getInstance().checkLoggedIn(getActivity(), null, false)) {
                            handleNoticeClick(item);
                        }
                    } else if (TextUtils.equals(item.getNeedLogin(), "2")) {
                        //需要登录&实名
                        if (UserSession.getInstance().checkCardAndVerify(getActivity(), null, false)) {
                            handleNoticeClick(item);
                        }
                    } else {
                        handleNoticeClick(item);
                    }
                } else {
                    handleNoticeClick(item);
                }
            }
        });
        // Reached only while load-more is enabled, which happens after a non-empty first page or
        // an error on refresh.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreNotices();
            }
        });
    }

    /**
     * Type "35" items go through updateNotRead instead of opening directly; showNoticeUpdate then
     * opens the item.
     */
    private void handleNoticeClick(Notice item) {
        if (TextUtils.equals("35", item.getType())) {
            markAsRead("35", item);
        } else {
            openNotice(item);
        }
    }

    private void markAsRead(String type, Notice notice) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.updateNotRead");
        params.put("type", type);
        mPresenter.submitNotice(params, notice);
    }


    /**
     * With isAndroidUrl set, links of kind "1" or "5" whose androidUrl holds a session id need a
     * hospital login first. Every other set value goes straight to the router.
     */
    private void openNotice(Notice item) {

        if (!(StringUtils2.isEmpty(item.getIsAndroidUrl()))) {
            if ((TextUtils.equals(item.getIsAndroidUrl(), "1") || TextUtils.equals(item.getIsAndroidUrl(), "5")) && !StringUtils2.isEmpty(item.getAndroidUrl()) && (item.getAndroidUrl().contains("sessionId") || item.getAndroidUrl().contains("ihpSessionId"))) {
                // 需要增加 http 请求 loginToIhpNew
                loginAndOpen(item);
            } else {
                openNoticeRoute(item);
            }
        } else {
            // With no isAndroidUrl, callType "1" opens the message list for this type. Anything
            // else opens url in a web page, and only if url is non-empty.
            if (TextUtils.equals(item.getCallType(), "1")) {
                Intent intent = MessageListActivity.getIntent(getActivity(), item.getType());
                ActivityUtils2.startActivity(getActivity(), intent);
            } else if (TextUtils.equals(item.getCallType(), "2")) {
                if (!StringUtils2.isEmpty(item.getUrl())) {
                    startActivity(ShareWebViewActivity.getIntentWithoutTitle(getActivity(), item.getUrl()));
                }
            } else {
                if (!StringUtils2.isEmpty(item.getUrl())) {
                    startActivity(ShareWebViewActivity.getIntentWithoutTitle(getActivity(), item.getUrl()));
                }
            }
        }
    }

    private void loginAndOpen(Notice notice) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.loginToIhp(params, notice);
    }

    /**
     * A null hospitalSession falls back to an empty id. Both outcomes call hideLoading to close the wait
     * dialog, but the notice is routed only on success.
     */
    @Override
    public void showHospitalNotice(NetHospitalEntity.NetHospital hospitalSession, final Notice notice) {
        String ihpSessionId = "";
        if (hospitalSession != null) {
            ihpSessionId = hospitalSession.getIhpSessionId();
        }
        PatientTask.getInstance().loginBySessionId(ihpSessionId, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess() {
                hideLoading();

                openNoticeRoute(notice);
            }
        });
    }

    private void openNoticeRoute(Notice item) {
        Intent intent = new Intent();
        RouterProxyProvider.getInstance().getDispatcher().handleNotice(getActivity(), item, intent);
    }

    private void fetchHotline() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getPubCodeByType");
        params.put("type", "EHC_PORTAL_HOTLINE_WORK");
        mPresenter.loadHotlines(params);
    }

    private void fetchSmsCenter() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getSmsCenter4xc");
        mPresenter.loadNoticeList(params);
    }

    /**
     * Resets to the first page and marks the reply as a refresh so showNoticeList replaces the
     * data. Load-more stays off until that reply re-enables it.
     */
    private void reloadNotices() {
        pageNo = 1;
        refresh = true;
        noticeAdapter.setEnableLoadMore(false);
        fetchSmsCenter();
    }

    /**
     * isRequesting stops duplicate loads when onActivityCreated, onResume and setUserVisibleHint
     * fire together. It is cleared only on pause, on hiding, or before a manual pull. When logged
     * out, the empty state is shown without a request.
     */
    private void refreshNotices() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (!UserSession.getInstance().isLoggedIn()) {
            showNoticeError("");
        } else {
            reloadNotices();
        }
    }

    /**
     * refresh false makes the reply append data, and makes a failure mark load-more failed instead
     * of clearing the list.
     */
    private void loadMoreNotices() {
        refresh = false;
        fetchSmsCenter();
    }

    protected void resetRequesting() {
        isRequesting = false;
    }

    @OnClick(R.id.tv_tech_support_phone)
    public void onViewClicked() {
        if (!(StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone()))) {
            PhoneUtils.dial(ToastUtils2.getTechSupportPhone());
        }
    }

    /**
     * Clears isRequesting so onResume can load again.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetRequesting();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotices();
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * pageNo advances on every reply, even an empty one.
     */
    @Override
    public void showNoticeList(List<Notice> noticeList) {
        pageNo++;

        int size = noticeList == null ? 0 : noticeList.size();
        if (refresh) {
            // 下拉刷新
            if (size > 0) {
                showContent(true);
                noticeAdapter.setNewData(noticeList);

                noticeAdapter.setEnableLoadMore(true);
                mSmartRefreshLayout.finishRefresh();
            } else {
                showNoticeError("");
            }
        } else {
            if (size > 0) {
                noticeAdapter.addData(noticeList);
            }
        }

        // A page under 10 items ends paging; with 10 or more, another page may be requested (10
        // continues, 7 ends). After a refresh the end footer is hidden, because loadMoreEnd gets
        // true.
        if (size < 10) {
            noticeAdapter.loadMoreEnd(refresh);
        } else {
            noticeAdapter.loadMoreComplete();
        }
    }

    /**
     * A toast is shown only for a non-empty message. On refresh the list is emptied and the
     * no-data view shown; on load-more the failure is marked so the user can retry.
     */
    @Override
    public void showNoticeError(String msg) {
        if (!(StringUtils2.isEmpty(msg))) {
            com.lorvivan.ehui.utils.ToastUtils2.show(msg);
        }

        if (refresh) {
            showContent(false);
            noticeAdapter.setNewData(null);
            noticeAdapter.setEnableLoadMore(true);
            mSmartRefreshLayout.finishRefresh();
        } else {
            noticeAdapter.loadMoreFail();
        }
    }

    @Override
    public void showNoticeDetail(Notice notice) {
        openNotice(notice);
    }

    @Override
    public void showNoticeUpdate(String anObject, Notice notice) {
        openNotice(notice);
    }

    private void showContent(boolean show) {
        if (show) {
            rvNotice.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvNotice.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the support label only when a hotline phone is cached; otherwise the label keeps its
     * text.
     */
    @Override
    public void showEmptyNotice() {
        if (!(StringUtils2.isEmpty(ToastUtils2.getTechSupportPhone()))) {
            tvTechSupportPhone.setText("技术支持 | " + ToastUtils2.getTechSupportPhone() + " " + ToastUtils2.getTechSupportPhoneRemark());
        }

    }
}
