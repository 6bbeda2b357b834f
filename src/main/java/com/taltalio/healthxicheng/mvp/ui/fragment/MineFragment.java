/*
 * Drives the account tab. It fills the header from UserSession on every resume and on certain
 * LoginEvent codes, and turns taps on menu rows into screen launches or presenter requests. Rows
 * backed by the internet-hospital service go through loginToIhp, which sends the row's service
 * type to the presenter. The reply comes back in showHospitalDetail with that same type; there
 * PatientTask logs in by session id and the matching page is chosen. The tech-support label is
 * filled in initData from cached values, or it is requested and filled later in showEmpty.
 * Contract callbacks carry some of this screen's own actions: hideRefresh shows the card-upgrade
 * dialog, and showRefreshing and showRetry open EhcActivity.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.di.component.DaggerMineComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.presenter.MinePresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.AccountInfoActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.CardRecordActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.EhcActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.HelpAndFeedbackActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.MySubscriptionActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.SettingActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.taltalio.healthxicheng.utils.netHospital.OnlineInquiry;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import app.cache.ActivityUtils2;
import app.cache.event.LoginEvent;
import app.security.MaskUtils;
import app.security.PasswordEncryptor;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter> implements NetHospitalContract.View2 {

    /**
     * Header views, all five of which refreshUserInfo rewrites in every branch.
     * MineFragment_ViewBinding sets them and nulls them again in unbind.
     */
    @BindView(R.id.mine_user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.mine_user_name)
    TextView mUserName;
    @BindView(R.id.tv_view_and_edit_info)
    TextView tvViewAndEditInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdNo)
    TextView tvIdNo;

    /**
     * Toolbar views. initData sets the title text and its colour and hides the left slot.
     */
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.llyt_tool_bar_left)
    FrameLayout llytToolBarLeft;

    /**
     * Rows whose taps are wired to toMySigned and toAddressManage.
     */
    @BindView(R.id.mine_my_signed)
    LinearLayout llytMySigned;
    @BindView(R.id.llyt_address_manage)
    LinearLayout llytAddressManage;
    @BindView(R.id.view_address_manage)
    View viewAddressManage;
    /**
     * Shows the tech-support label; tapping it reaches onViewClicked, which dials the cached
     * number.
     */
    @BindView(R.id.tv_tech_support_phone)
    TextView tvTechSupportPhone;

    /**
     * Created in initData(); hideLoading, showLoading and showListError dereference it, so they must not run before initData().
     */
    private WaitDialog waitDialog;

    /**
     * Four ids share this handler, so the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.ivMySubscription, R.id.mine_userinfo_layout, R.id.tv_tech_support_phone, R.id.tvEhc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMySubscription:
                // When checkLogin returns false the tap ends without opening anything; every
                // login-only row here uses this same guard.
                if (!UserSession.getInstance().checkLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), MySubscriptionActivity.class));
                break;
                /*跳转到个人信息*/
            case R.id.mine_userinfo_layout:
                // The header area always opens a screen without calling checkLogin: account
                // details when logged in, the login screen otherwise.
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityUtils2.startActivityByClass(getActivity(), AccountInfoActivity.class);
                } else {
                    ActivityUtils2.startActivityByClass(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tvEhc:
                if (!UserSession.getInstance().checkLogin(getActivity())) return;
                queryCardUpgradePreference();
                break;
            case R.id.tv_tech_support_phone:
                // The number is read again at tap time, so a value cached after initData is still
                // dialled. An empty value makes the tap do nothing.
                if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                    PhoneUtils.dial(app.cache.ToastUtils2.getTechSupportPhone());
                }
                break;
        }
    }

    /**
     * 请求查询用户选择
     */
    private void queryCardUpgradePreference() {
        // Asks the listUserPreference service for the cardUpgrade key on the ANDROID terminal
        // type. updateCardUpgradePreference writes the same key with the same terminal type.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.listUserPreference");
        params.put("termTypeInner", "ANDROID");
        params.put("preferenceKey", "cardUpgrade");
        mPresenter.checkCardUpgrade(params);
    }

    /**
     * 获取客服电话
     */
    private void requestHotlinePhone() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getPubCodeByType");
        // Called from initData() only when TechSupportConfig has no phone yet; showEmpty relabels the
        // view after the reply.
        params.put("type", "EHC_PORTAL_HOTLINE_WORK");
        mPresenter.loadHotlines(params);
    }

    /**
     * 我的签约
     */
    @OnClick(R.id.mine_my_signed)
    public void toMySigned() {
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("2");
    }

    /**
     * 地址管理
     */
    @OnClick(R.id.llyt_address_manage)
    public void toAddressManage() {
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("001");
    }

    /**
     * 家庭列表点击
     */
    @OnClick(R.id.mine_family)
    public void toFamilyList() {
        // Builds the family page URL, adding the encrypted session info as the PWEBAPPLOGIN
        // parameter.
        Map<String, String> extras = new HashMap<>();
        PasswordEncryptor passwordEncryptor = new PasswordEncryptor();
        extras.put("PWEBAPPLOGIN", passwordEncryptor.encryptSessionInfo());
        // The URL is built and passed to checkCardAndVerify with these placeholders still in it. They are
        // swapped for the current session and platform ids only when the page is launched, so a
        // session obtained after building is still picked up.
        extras.put("ihpSessionId", "#SESSIONID");//这个是动态的 打开页面时替换
        extras.put("platId", "#PLATID");
        String url = ApiPaths.appendParams(ApiPaths.toWebUrl("/family/myFamily"), extras);
        // Each checkCardAndVerify call in this file passes false as its third argument. The page
        // opens only when the call returns true.
        if (UserSession.getInstance().checkCardAndVerify(getActivity(),
                new MedicalIndexDTO("", "5", url), false)) {
            startActivity(ShareWebViewActivity.getIntentWithoutTitle(getActivity(),
                    url.replaceAll("#SESSIONID", PatientTask.getInstance().getSessionId())
                    .replaceAll("#PLATID", AppSession.getInstance().getPlatId())));
        }
    }


    @OnClick(R.id.mine_book)
    public void toRegister() {
        // The DTO carries the same order URL that is then opened, so the check and the launch both
        // target one page.
        if (UserSession.getInstance().checkCardAndVerify(getActivity(),
                new MedicalIndexDTO("我的预约", "5", ApiPaths.toWebUrl("/account/myOrder")), false)) {
            startActivity(ShareWebViewActivity.getIntentWithoutTitle(getActivity(), ApiPaths.toWebUrl("/account/myOrder")));
        }
    }

    @OnClick(R.id.mine_bill)
    public void toBill() {
        // Service type 8 comes back through showHospitalDetail and opens the returned bill URL.
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("8");
    }

    @OnClick(R.id.mine_shangbao)
    public void toShangBao() {
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("26");
    }

    /**
     * 问诊订单
     */
    @OnClick(R.id.mine_inquiry_order)
    public void toInquiryOrder() {
        // Type 4 is the one type whose reply opens the native order list instead of the returned
        // URL.
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("4");
    }

    /**
     * 购药订单
     */
    @OnClick(R.id.mine_medicine_order)
    public void toMedicineOrder() {
        if (!UserSession.getInstance().checkLogin(getActivity())) return;
        loginToIhp("12");
    }

    /**
     * 卡记录点击
     */
    @OnClick(R.id.mine_card_record)
    public void cardRecord() {
        // The path is only handed to checkCardAndVerify; the screen itself is opened by class.
        MedicalIndexDTO dto = new MedicalIndexDTO("", "6", "/xcehc/CardRecordActivity");
        if (!UserSession.getInstance().checkCardAndVerify(getActivity(), dto, false)) return;
        ActivityUtils2.startActivityByClass(getActivity(), CardRecordActivity.class);
    }

    /**
     * 登录互联网
     */
    private void loginToIhp(String serviceType) {
        // serviceType is sent as configId and is also the key showHospitalDetail branches on, so a
        // new row type needs a branch there as well.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        params.put("configId", serviceType);
        mPresenter.loadHospital(params, serviceType);
    }

    /**
     * 常见问答
     */
    @OnClick(R.id.mine_faq_center)
    public void faqCenter() {
        ActivityUtils2.startActivityByClass(getActivity(), HelpAndFeedbackActivity.class);
    }

    /**
     * 设置
     */
    @OnClick(R.id.mine_setting)
    public void toSetting() {
        ActivityUtils2.startActivityByClass(getActivity(), SettingActivity.class);
    }

    /**
     * Opens EhcActivity rather than touching any refresh view; showRetry does the same.
     */
    @Override
    public void showRefreshing() {
        startActivity(new Intent(getActivity(), EhcActivity.class));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here, before ArmsUtils shows it.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void showRetry() {
        startActivity(new Intent(getActivity(), EhcActivity.class));
    }

    @Override
    public void hideLoading() {
        // Uses the dialog created in initData. showListError and both login callbacks in
        // showHospitalDetail call this method.
        waitDialog.dismiss(getActivity());
    }

    @Override
    public void showLoading() {
        waitDialog.show(getActivity());
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt on each resume, so changes made to UserSession while another
        // screen was on top show on return.
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEvent messageEvent) {
        // Only codes 101, 102, 108 and 120 refresh the header; any other code is ignored. The
        // event is delivered on the main thread, so the view writes in refreshUserInfo run there.
        switch (messageEvent.code) {
            case 101:
            case 102:
            case 108:
            case 120:
                refreshUserInfo();
                break;
        }
    }

    private void refreshUserInfo() {
        if (UserSession.getInstance().isLoggedIn()) {
            // The default avatar id, which is also passed as the last argument of the Glide load.
            int resId = UserSession.getInstance().getAvatarResId();
            // Falls back to the default avatar when the login object, the user DTO or the icon
            // string is missing, or when the icon string is empty.
            if (UserSession.getInstance() == null || UserSession.getInstance().getLoginVO() == null
                    || UserSession.getInstance().getLoginVO().getUserDTO() == null || StringUtils2.isEmpty(UserSession.getInstance().getLoginVO().getUserDTO().getIcon())) {
                mUserPhoto.setImageResource(UserSession.getInstance().getAvatarResId());
            } else {
                // ApiPaths.toAppUrl turns the stored icon path into a full app URL before it is
                // loaded.
                GlideImageLoader2.getInstance().load(mUserPhoto, ApiPaths.toAppUrl(UserSession.getInstance().getLoginVO().getUserDTO().getIcon()), true, resId);
            }
            // Logged in but without a current card: the name shows the guest label and the name
            // and ID fields are blanked.
            if (!UserSession.getInstance().hasCurrentCard()) {
                mUserName.setText("游客");
                tvName.setText("");
                tvIdNo.setText("");
            } else {
                mUserName.setText(UserSession.getInstance().getDisplayName());
                tvName.setText(UserSession.getInstance().getDisplayName());
                // The ID number is masked before display. An empty masked result becomes an empty
                // string.
                String idNo = MaskUtils.maskMessage(UserSession.getInstance().getIdNo());
                tvIdNo.setText(StringUtils2.isEmpty(idNo) ? "" : idNo);
            }
            // In both branches the prompt text is set, so stale logged-out text never remains.
            tvViewAndEditInfo.setText("查看更多个人资料");
        } else {
            mUserPhoto.setImageResource(UserSession.getInstance().getAvatarResId());
            mUserName.setText("立即登录");
            tvViewAndEditInfo.setText("您好，登录后享用更多功能");
            tvName.setText("");
            tvIdNo.setText("");
        }
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects into it.
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();
        tvToolBarTitle.setText("我的");
        tvToolBarTitle.setTextColor(getResources().getColor(R.color.black));
        llytToolBarLeft.setVisibility(View.GONE);
        // A cached phone shows at once as "label | phone remark". For example, phone 12345 with
        // remark 9-17 gives "技术支持 | 12345 9-17". With no cached phone a request is sent, and
        // showEmpty writes the label later.
        if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
        } else {
            requestHotlinePhone();
        }
    }

    @Override
    public void showEmpty() {
        // Writes the label only once a phone is cached. An empty value leaves the view unchanged.
        if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showListError(String msg) {
        // Dismisses the wait dialog, then toasts msg, or a fixed message about failing to get the
        // internet-hospital session id.
        hideLoading();
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("获取互联网sessionId失败");
        }
    }

    @Override
    public void showHospitalDetail(final NetHospitalEntity.NetHospital data, final String serviceType) {
        // The returned session id logs PatientTask in, and a page opens only on success.
        PatientTask.getInstance().loginBySessionId(data.getIhpSessionId(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                // Type 4 opens the native inquiry order list and 001 opens the address page. Types
                // 2, 8, 11, 12 and 26 each open data's URL with its title in a logged-in web view.
                // Any other type only dismisses the dialog.
                if (TextUtils.equals(serviceType, "4")) {
                    // 问诊
                    openOrderList();
                } else if (TextUtils.equals(serviceType, "001")) {
                    // 地址管理
                    openAddressManage(data.getIhpSessionId());
                } else if (TextUtils.equals(serviceType, "2")) {
                    startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl(data.getUrl()), data.getTitle()));
                } else if (TextUtils.equals(serviceType, "8")) {
                    // 账单
                    startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl(data.getUrl()), data.getTitle()));
                } else if (TextUtils.equals(serviceType, "11")) {
                    startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl(data.getUrl()), data.getTitle()));
                } else if (TextUtils.equals(serviceType, "12")) {
                    // 购药订单
                    startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl(data.getUrl()), data.getTitle()));
                } else if (TextUtils.equals(serviceType, "26")) {
                    startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl(data.getUrl()), data.getTitle()));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the dialog is dismissed and the callback's message is toasted.
                hideLoading();
                ToastUtils2.showToast(s);
            }
        });
    }

    private void openOrderList() {
        OnlineInquiry.toOrderList(getActivity());
    }

    private void openAddressManage(String IHPSessionId) {
        // For example, session id abc gives the base URL followed by
        // /ihp/recipe/index.html#/addressList?sessionId=abc. The id sits after the hash, so the
        // page script reads it rather than the server.
        String addressManageUrl = AppSession.getInstance().getBaseUrl() + "/ihp/recipe/index.html#/addressList?";
        String param = "sessionId=" + IHPSessionId;
        addressManageUrl += param;
        startActivity(ShareWebViewActivity.getIntent(getActivity(), addressManageUrl, "地址管理"));
    }

    @Override
    public void showSubmitError(String msg) {
        // Toasts msg, or a fixed card-upgrade-failed message when msg is empty.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("健康卡升级失败");
        }
    }

    @Override
    public void hideRefresh() {
        // A confirm-only dialog asking whether to upgrade the health card to a pass code. Back or
        // an outside touch dismisses it, and only confirming saves the preference.
        new CustomAlertDialog.Builder(getActivity())
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(true)
                .setCancelButtonShown(false)
                .setConfirmText("确定")
                .setContent("是否升级电子健康卡为通行码？确认升级系统将获取您的健康宝状态、疫苗接种记录。")
                .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(CustomAlertDialog sweetAlertDialog) {
                        //点击时更新为true
                        updateCardUpgradePreference();
                    }
                }).create().show();
    }

    @Override
    public void showHospitalError(String msg) {
        // Toasts msg, or a fixed message about failing to get the upgrade status.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("获取健康卡升级状态失败");
        }
    }

    private void updateCardUpgradePreference() {
        // Sets cardUpgrade to "true", the key that queryCardUpgradePreference reads. The request
        // is sent through the presenter's unbindCard.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.updateUserPreference");
        params.put("termTypeInner", "ANDROID");
        params.put("preferenceKey", "cardUpgrade");
        params.put("preferenceValue", "true");
        mPresenter.unbindCard(params);
    }

    @Override
    public void killMyself() {

    }
}
