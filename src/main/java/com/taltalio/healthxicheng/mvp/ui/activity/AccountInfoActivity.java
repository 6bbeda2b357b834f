/*
 * Shows the signed-in user's account details from UserSession and lets the user change the avatar,
 * log out, or open account deletion. initData draws the cached session and asks the presenter for
 * fresh login info. That info arrives in showLoginInfo, is stored back into the session and is
 * redrawn by refreshUserInfo. An avatar change runs: pick a photo, onActivityResult, presenter
 * upload, showAvatar, presenter update, then dismissDialog, which fetches login info again so the
 * new icon reaches the screen. EventBus events can close the screen or force a redraw from the
 * session.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.PersonalInfoContract;
import com.taltalio.healthxicheng.di.component.DaggerAccountInfoComponent;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;
import com.taltalio.healthxicheng.mvp.presenter.AccountInfoPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.ActivityUtils2;
import app.cache.DateUtils;
import app.cache.PhotoPicker;
import app.cache.event.LoginEvent;
import app.security.MaskUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户详情
 */
public class AccountInfoActivity extends BaseActivity<AccountInfoPresenter> implements PersonalInfoContract.View2, AppResourceProvider {

    /**
     * Request code passed to PhotoPicker and matched in onActivityResult.
     */
    public static final int REQUEST_AVATAR = 1001;
    /**
     * Static, so it is shared by every instance. While it is true, onCreate hands a saved bundle
     * to AccountInfoActivityCallbacks before the base class starts.
     */
    private static boolean restoreState = true;
    private WaitDialog waitDialog;

    @BindView(R.id.account_info_photo)
    ImageView mAccountPhoto;

    @BindView(R.id.account_info_name)
    TextView mAccountName;

    @BindView(R.id.account_info_sex)
    TextView mAccountSex;

    @BindView(R.id.account_info_birthday)
    TextView mAccountBirthday;

    @BindView(R.id.account_info_idno)
    TextView mAccountIdno;

    @BindView(R.id.tv_id_type_name)
    TextView mIdTypeName;

    @BindView(R.id.account_info_sbcard)
    TextView mAccountSbcard;

    @BindView(R.id.account_info_identify)
    LinearLayout mIdentifyLayout;

    @BindView(R.id.user_level_img)
    ImageView mUserLevelImg;

    @BindView(R.id.login_out)
    Button mLogout;

    @BindView(R.id.tvLogoff)
    TextView tvLogoff;

    @BindView(R.id.account_info_sbcard_layout)
    LinearLayout mAccountSbCardLayout;

    /**
     * Injected by the Dagger component, then replaced in initData by the UserSession singleton
     * when one exists; event 116 replaces it again.
     */
    @javax.inject.Inject
    UserSession user;

    @BindView(R.id.llyt_avatar)
    LinearLayout llytAvatar;
    //所选的图片
    private LocalMedia selectedMedia;

    /**
     * Built on the first showSetPasswordDialog call and reused afterwards.
     */
    private CustomAlertDialog confirmDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAccountInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        if (UserSession.getInstance() != null) {
            user = com.taltalio.healthxicheng.common.user.UserSession.getInstance();
        }
        // Starts the fresh fetch. refreshUserInfo further down draws the cached session, and
        // showLoginInfo redraws from the fetched data.
        getUserInfo();
        mLogout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new CustomAlertDialog.Builder(AccountInfoActivity.this)
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("退出")
                        .setCancelText("取消")
                        .setContent("是否退出当前账户")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // After the session logs out, any MainActivity is finished and a
                                // new one is started. LoginActivity is started after it so the
                                // login screen sits on top, and this screen finishes last.
                                user.logout2();
                                ActivityUtils.finishActivity(MainActivity.class);
                                Intent intent = new Intent(AccountInfoActivity.this, MainActivity.class);
                                startActivity(intent);
                                startActivity(new Intent(AccountInfoActivity.this, LoginActivity.class));
                                finish();
                            }
                        }).create()
                        .show();

            }
        });


        tvLogoff.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(AccountInfoActivity.this,LogoffAccountTipActivity.class));
            }
        });

        // The card row's click handler is attached only when the session holds an e-health card
        // number.
        if (!BlankCheckUtils.isEmpty(user.getEhcCardNo())) {
            mAccountSbCardLayout.setVisibility(View.GONE);
            mAccountSbCardLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    ActivityUtils2.startActivity(AccountInfoActivity.this, ConfirmationInfoActivity.getIntent(AccountInfoActivity.this, 2));
                }
            });
        }

        refreshUserInfo();
        // The real-name verification rules open from the identify row only when the current card
        // is the user's own.
        if (user.isSelfCard()) {
            mIdentifyLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ActivityUtils2.startActivityByClass(AccountInfoActivity.this, RealNameVerifyRuleActivity.class);

                }
            });
        }

        llytAvatar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Requests one photo; the result comes back to onActivityResult under
                // REQUEST_AVATAR.
                PhotoPicker.choosePhoto(AccountInfoActivity.this, REQUEST_AVATAR, 1);
            }
        });
    }

    /**
     * Redraws every field from the session. The avatar loads the remote icon through
     * ApiPaths.toAppUrl and passes the session's avatar resource id along to the loader. When no
     * icon is set, only that resource is shown.
     */
    private void refreshUserInfo() {
        mUserLevelImg.setImageResource(com.taltalio.healthxicheng.common.user.UserSession.getInstance().getRealNameIcon());
        int defaultImageRes = com.taltalio.healthxicheng.common.user.UserSession.getInstance().getAvatarResId();
        if (com.taltalio.healthxicheng.common.user.UserSession.getInstance() != null &&
                com.taltalio.healthxicheng.common.user.UserSession.getInstance().getLoginVO() != null &&
                com.taltalio.healthxicheng.common.user.UserSession.getInstance().getLoginVO().getUserDTO() != null &&
                !StringUtils2.isEmpty(com.taltalio.healthxicheng.common.user.UserSession.getInstance().getLoginVO().getUserDTO().getIcon())) {
            GlideImageLoader2.getInstance().loadImage(mAccountPhoto, ApiPaths.toAppUrl(com.taltalio.healthxicheng.common.user.UserSession.getInstance().getLoginVO().getUserDTO().getIcon()), true, defaultImageRes);
        } else {
            mAccountPhoto.setImageResource(com.taltalio.healthxicheng.common.user.UserSession.getInstance().getAvatarResId());
        }
        mAccountName.setText(user.getCurrentCardName());
        mAccountSex.setText(user.getSexText());
        // The birthday is stored as yyyyMMdd and shown in Chinese date form, so "19900105" becomes
        // "1990年01月05日"; an empty value shows "未知" (unknown).
        if (StringUtils2.isEmpty(user.getBirthday())) {
            mAccountBirthday.setText("未知");
        } else {
            mAccountBirthday.setText(DateUtils.formatDate(user.getBirthday(), "yyyyMMdd", "yyyy年MM月dd日"));
        }
        // The ID number is masked by MaskUtils before display; an empty mask result shows "未知".
        String mask = MaskUtils.maskMessage(user.getIdNo());
        mAccountIdno.setText(StringUtils2.isEmpty(mask) ? "未知" : mask);

        // With no id type in the session, the label defaults to "身份证" (resident ID card).
        if (StringUtils2.isEmpty(com.taltalio.healthxicheng.common.user.UserSession.getInstance().getIdType())) {
            mIdTypeName.setText("身份证");
        } else {
            mIdTypeName.setText(user.getIdTypeText());
        }
        if (BlankCheckUtils.isEmpty(user.getEhcCardNo())) {
            mAccountSbCardLayout.setVisibility(View.GONE);
        } else {
            mAccountSbCardLayout.setVisibility(View.GONE);
            mAccountSbcard.setText(user.getEhcCardNo());

        }
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    /**
     * 设置登录密码的提示框
     */
    private void showSetPasswordDialog() {
        // Built once, and the same dialog is shown on later calls; confirming opens
        // IdentifyCodeActivity with the argument "3".
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setConfirmText("去设置")
                    .setCancelText("取消")
                    .setContent("您还未设置密码，是否立即设置？")
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            startActivity(IdentifyCodeActivity.getIntent(AccountInfoActivity.this, "3"));
                        }
                    }).create();
        }
        confirmDialog.show();
    }

    /**
     * Asks the presenter for the current user's login info under the current session id; the
     * answer comes back through showLoginInfo.
     */
    private void getUserInfo(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("serviceId","portal.app.getCurrentUserLoginInfo");
        params.put("sessionId",UserSession.getInstance().getSessionId());
        mPresenter.loadLoginInfo(params);
    }


    @Override
    public void showTip(String msg) {
        if(!StringUtils2.isEmpty(msg)){
            ToastUtils2.showText(msg);
        }
    }

    @Override
    public void showLoginInfo(LoginVO loginVO) {
        // The session id is read from the current session and copied into the fetched LoginVO
        // before that object replaces the stored one. This way the stored object carries the same
        // session id that getUserInfo sent.
        loginVO.setSessionId(UserSession.getInstance().getSessionId());
        UserSession.getInstance().setLoginVO(loginVO);
        refreshUserInfo();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //更新用户头像
    @Override
    public void showAvatar(AvatarEntity.Avatar avatarEntity) {
        // A null avatar result goes to showErrorMessage with an empty message, which shows the
        // default upload-failed toast "上传头像失败". Otherwise the uploaded URL is sent as the new
        // icon.
        if(avatarEntity == null){
            showErrorMessage("");
        }else {
            Map<String,Object> params = new ArrayMap<>();
            params.put("serviceId","portal.app.updateUserIcon");
            params.put("icon",avatarEntity.getUrl());

            mPresenter.updateAccountInfo(params);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if(!StringUtils2.isEmpty(msg)){
            ToastUtils2.showText(msg);
        }else {
            ToastUtils2.showText("上传头像失败");
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Fetches login info again, so that a changed icon reaches the session and the screen.
     */
    @Override
    public void dismissDialog() {
        getUserInfo();

    }

    @Override
    public void showUpdateError(String msg) {
        // Same fallback as showErrorMessage, but an empty message shows the icon-update-failed
        // text "更新用户头像失败" instead.
        if(!StringUtils2.isEmpty(msg)){
            ToastUtils2.showText(msg);
        }else {
            ToastUtils2.showText("更新用户头像失败");
        }
    }
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }


    /**
     * AppResourceProvider values: the title "账户详情", the back-arrow subtitle drawable and a white
     * tint; the other resource ids are 0.
     */
    @Override
    public String getTitle2() {
        return "账户详情";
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
    public String getSubtitle() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for REQUEST_AVATAR are handled. The first picked item's
        // compressed path is uploaded, and an empty selection clears selectedMedia without
        // uploading.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == REQUEST_AVATAR) {
                if (selectList != null && selectList.size() > 0) {
                    selectedMedia = selectList.get(0);
                    mPresenter.uploadAvatar(selectedMedia.getCompressPath());

                } else {
                    selectedMedia = null;
                }
            }
        }
    }

    /**
     * Event code 102 closes the screen, and 116 re-reads the session and redraws; other codes are
     * ignored. Delivery happens on the main thread because the handler touches views, and only
     * because useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(LoginEvent messageEvent) {
        switch (messageEvent.code) {

            case 102:
                finish();
                break;
            case 116:
                user = com.taltalio.healthxicheng.common.user.UserSession.getInstance();
                refreshUserInfo();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is restored before the base class's onCreate runs, so the base setup
        // sees it.
        if(restoreState && savedInstanceState != null){
            AccountInfoActivityCallbacks.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This class's state is saved before the base class's own save.
        AccountInfoActivityCallbacks.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
