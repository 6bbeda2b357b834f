/*
 * Shows a paged, pull-to-refresh list of messages of one type, taken from the launching Intent's
 * "param" extra, and opens a message when it is tapped. Each resume calls refresh, which goes back
 * to page 1 and asks the presenter for a page of ten. The presenter answers through
 * showMessageList or showMessageError, which use the shared pageNo and refreshing fields to decide
 * whether to replace or append data and how to end the refresh or load-more state. Type "22" uses
 * an appointment layout and opens an order web page directly. Other types first request the
 * message detail, and the presenter replies through showMessageResult or showMessageUpdate, which
 * open the message.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.ContentValues;
import android.content.Context;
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

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.di.component.DaggerMessageListComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Message;
import com.taltalio.healthxicheng.mvp.presenter.MessageListPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import app.cache.ActivityUtils2;
import app.cache.DateUtils;
import app.security.PasswordEncryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageContract.View2, AppResourceProvider {
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;//下拉刷新
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Created in initRecyclerView with a layout chosen by messageType, so messageType has to be
     * set before that call.
     */
    private BaseQuickAdapter<Message, BaseViewHolder> adapter;

    private WaitDialog waitDialog;
    /**
     * Next page to request: refresh resets it to 1, and each list response advances it by one.
     */
    private int pageNo = 1;
    /**
     * True while the current request is a refresh of page 1 and false during load-more. It decides
     * whether responses replace or append data and whether an error shows the empty view.
     */
    private boolean refreshing = true;
    /**
     * Read from the "param" extra. It selects the title, the item layout, the click behaviour and
     * the "type" request parameter; when the extra is absent it is null and the default title and
     * notice layout are used.
     */
    private String messageType;//消息类型

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        // Must come before setToolbarTitle and initRecyclerView, because both branch on
        // messageType.
        messageType = getIntent().getStringExtra("param");
        setToolbarTitle();

        // initRecyclerView creates the adapter, so it has to run before setAdapter; the first data
        // load happens later, in onResume.
        initRecyclerView();
        rvMessage.setAdapter(adapter);

    }

    /**
     * 设置toolbar标题
     */
    private void setToolbarTitle() {
            if (TextUtils.equals("22", messageType)) {
                tvToolBarTitle.setText("预约消息");
            } else if (TextUtils.equals("31", messageType)) {
                tvToolBarTitle.setText("咨询消息");
            }else if(TextUtils.equals("21", messageType)){
                tvToolBarTitle.setText("系统消息");
            }else if(TextUtils.equals("32", messageType)){
                tvToolBarTitle.setText("家签消息");
            }else {
                // Reached for a null type and for any type not matched above.
                tvToolBarTitle.setText("消息列表");
            }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which
        // supplies the mPresenter used by every request method.
        DaggerMessageListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on null before handing the text to ArmsUtils.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * openMessage reads the H5 URL of whichever message is chosen, so the chosen message is
     * expected to be non-null.
     */
    @Override
    public void showMessageUpdate(Message message, Message message1) {
        // 第一个消息为空时打开第二个
        if(message!=null){
            openMessage(message);
        }else{
            openMessage(message1);
        }
    }

    @Override
    public void showMessageResult(String mschid, Message message) {
        openMessage(message);
    }

    /**
     * 请求消息列表
     */
    private void requestMessageList() {
        // The page size of 10 matches the count < 10 end-of-data check in showMessageList; the
        // page number and type are sent as strings.
        Map map = new ArrayMap<>();
        map.put("serviceId", "portal.app.getMsgList4xc");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("type", messageType);
        mPresenter.getMessageList(map);
    }

    /**
     * 请求消息详情
     */
    private void requestMessageDetail(String messageId,Message message){
        // The tapped Message goes to the presenter along with the id-keyed detail request.
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.getSystemInfoDetail");
        map.put("id", messageId);
        mPresenter.readMessage(map,message);
    }


    /**
     * 打开消息
     */
    private void openMessage(Message message){
        // A message with an H5 URL opens in the web view; any other message opens
        // NoticeDetailActivity with the whole Message.
        if(!StringUtils2.isEmpty(message.getH5Url())){
            ArmsUtils.startActivity(ShareWebViewActivity.getIntentWithoutTitle(this,message.getH5Url()));
        }else{
            startActivity(NoticeDetailActivity.newIntent(this, message));
        }
    }




    @Override
    public void showMessageList(List<Message> messageList) {
        hideLoading();
        // pageNo advances even on an empty page, so the next load-more asks for the following
        // page.
        pageNo = pageNo + 1;
        int count = messageList == null ? 0 : messageList.size();
        if (refreshing) {
            // An empty first page goes through the error path with an empty text, which shows the
            // no-data view without a toast.
            if (count <= 0) showMessageError("");
            else {
                isShowContentViewNotEmptyView(true);
                adapter.setNewData(messageList);
                adapter.setEnableLoadMore(true);
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            // On load-more, an empty page adds nothing, but the end check below still closes the
            // loading footer.
            if (count > 0) {
                adapter.addData(messageList);
            }
        }

        // 不足一页，没有更多数据
        if (count < 10) {
            // Example: a page of 7 items calls loadMoreEnd, with refreshing as its flag, and
            // paging stops. Exactly 10 items calls loadMoreComplete, so the next scroll requests
            // page pageNo.
            adapter.loadMoreEnd(refreshing);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessageError(String msg) {
        hideLoading();
        // An empty or null msg skips the toast, as when showMessageList reports an empty first
        // page.
        if(!StringUtils2.isEmpty(msg))  ToastUtils2.show(msg);
        // A failed refresh clears the list and shows the empty view. A failed load-more only
        // reports the failure to the adapter's load-more footer and keeps the loaded items.
        if (refreshing) {
            isShowContentViewNotEmptyView(false);
            adapter.setNewData(null);

            // Load-more is re-enabled here because refresh disabled it before sending the request.
            adapter.setEnableLoadMore(true);
            mSmartRefreshLayout.finishRefresh();
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Fixed values for AppResourceProvider; none of them depend on the list state.
     */
    @Override
    public String getTitle2() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getSubtitle()  {return null;}

    @Override
    public int getIconRes()  {return 0;}

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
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
    public void reset() {

    }

    /**
     * Callers start the list with this; messageType becomes the "param" extra that initData reads.
     */
    public static Intent getIntent(Context context, String messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("param", messageType);
        return intent;
    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a connection no request is made and the pull indicator just closes after
                // 500 ms.
                if (NetworkUtils.isConnected()) {
                    refresh();
                } else {
                    mSmartRefreshLayout.finishRefresh(500);
                }
            }
        });
        mSmartRefreshLayout.L(false);
        // Type "22" uses the reservation layout plus a divider; every other type uses the notice
        // layout without one.
        if (TextUtils.equals("22", messageType)) {
            adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_reservation) {
                @Override
                protected void convert(BaseViewHolder helper, Message item) {
                    if (item == null) {
                        return;
                    }
                    helper.setText(R.id.item_notice_title, item.getTitle());
                    if (!StringUtils2.isEmpty(item.getCreateTime())) {
                        // Creation time is converted from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss,
                        // and only when it is non-empty.
                        helper.setText(R.id.item_notice_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
                    }
                    if (item.getAppointmentRecord() != null) {
                        // The treatment date is converted from yyyyMMdd to yyyy-MM-dd.
                        helper.setText(R.id.tv_treat_time, DateUtils.formatDate(item.getAppointmentRecord().getTreatTime(), "yyyyMMdd", "yyyy-MM-dd"));
                        helper.setText(R.id.tv_hospital_name, item.getAppointmentRecord().getHospName());
                        helper.setText(R.id.tv_depart_name, item.getAppointmentRecord().getDepartName());
                        helper.setText(R.id.tv_doctor_name, item.getAppointmentRecord().getDoctorName());
                    }

                    // Visibility is set in both branches because view holders are reused for other
                    // items.
                    if (item.isUnread()) {
                        helper.getView(R.id.view_unread_flag).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.view_unread_flag).setVisibility(View.GONE);
                    }
                }
            };

            RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                    .l(R.color.colorFFF5F5F5)
                    .v(R.dimen.dp_10)
                    .D(R.dimen.dp_0, R.dimen.dp_0).y();
            rvMessage.addItemDecoration(divider);

        } else {
            adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notice) {
                @Override
                protected void convert(BaseViewHolder helper, Message item) {
                    if (item == null) {
                        return;
                    }
                    // The icon follows each item's own type rather than messageType, so "32" items
                    // get the sign-service icon.
                    if (TextUtils.equals("32", item.getType())) {
                        helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_sign_service_notice);
                    } else {
                        helper.setImageResource(R.id.iv_item_icon, R.drawable.icon_system_message);
                    }
                    helper.setText(R.id.item_notice_title, item.getTitle());
                    helper.setText(R.id.item_notice_content, item.getContent());
                    if (item.isUnread()) {
                        helper.getView(R.id.view_unread_flag).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.view_unread_flag).setVisibility(View.GONE);
                    }
                }
            };
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field rather than the listener's parameter;
                // both refer to the same adapter here.
                Message item = MessageListActivity.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Appointment items skip the detail request and open an order page in the web
                // view. Items without an appointment record are ignored.
                if (TextUtils.equals("22", messageType)) {//预约
                    if (item.getAppointmentRecord() == null) {
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("merchId", item.getAppointmentRecord().getMerchId());
                    params.put("appointId", item.getAppointmentRecord().getId());
                    params.put("interfaceType",item.getAppointmentRecord().getInterfaceType());
                    PasswordEncryptor encrypter = new PasswordEncryptor();
                    // A session string from PasswordEncryptor is added as PWEBAPPLOGIN, so it
                    // travels in the URL with the other query parameters.
                    String session = encrypter.encryptSessionInfo();
                    params.put("PWEBAPPLOGIN", session);
                        // interfaceType "4" selects the /myBaby/orderDetail path; any other value,
                        // including null, uses /account/myOrderDetail.
                        String url = TextUtils.equals("4",item.getAppointmentRecord().getInterfaceType()) ? ApiPaths.appendParams(ApiPaths.toWebUrl("/myBaby/orderDetail"), params) : ApiPaths.appendParams(ApiPaths.toWebUrl("/account/myOrderDetail"), params);
                        ContentValues values = new ContentValues();
                        values.put("url", url);
                        // The built URL reaches ShareWebViewActivity under the "url" key.
                        ActivityUtils2.startActivityWithParams(MessageListActivity.this, ShareWebViewActivity.class, values);

                } else {
                    //其他类型先请求消息详情
                    requestMessageDetail(item.getId(), item);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps pageNo, which the last response already advanced.
                loadMore();
            }
        });
    }


    /**
     * Switches between the list and the no-data layout, so exactly one of them is visible.
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            rvMessage.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvMessage.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }


    private void loadMore() {
        // refreshing stays false until the next refresh, so every later response appends.
        refreshing = false;
        requestMessageList();
    }

    private void refresh() {
        showLoading();
        pageNo = 1;
        refreshing = true;
        // Disabling load-more first stops a scroll from firing a second request while page 1
        // loads; showMessageList and showMessageError turn it back on.
        adapter.setEnableLoadMore(false);
        requestMessageList();
    }

    @Override
    public void showLoading() {
        // The same WaitDialog instance, created in initData, is reused for every request.
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including the first start, reloads page 1; this is the only
        // place the initial load starts.
        refresh();
    }
}
