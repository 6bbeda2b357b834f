/*
 * Drives the electronic health code screen: it requests a code string and a health status through
 * the injected EhcPresenter and renders both in the HealthCardContract.View2 callbacks. initData
 * reads the card ids from the intent and records the system brightness. When a user is logged in,
 * it also loads the status and starts a one-second ticker that reloads the code every 40 ticks and
 * polls card records every third tick. onPause stops the ticker and restores brightness, and
 * onResume raises brightness and restarts it. The status callback stores a colour in qrcodeColor
 * that is reused whenever the code is drawn, so status and code responses may arrive in either
 * order; switching cards through the family dialog overwrites ehcId and medicalCardId before both
 * requests are sent again.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.permissionx.guolindev.PermissionX;
import com.xys.libzxing.zxing.utils.c_2;
import com.lorvivan.ehui.ui.widget.AVLoadingIndicatorView;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.bottomselectdialog.BottomClickSelectDialogFragment;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.di.component.DaggerEhcComponent;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecordEntity;
import com.taltalio.healthxicheng.mvp.model.entity.EhcEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;
import com.taltalio.healthxicheng.mvp.model.entity.HealthStatusEntity;
import com.taltalio.healthxicheng.mvp.presenter.EhcPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 电子健康码界面
 */
public class EhcActivity extends BaseActivity<EhcPresenter> implements HealthCardContract.View2, View.OnClickListener, AppResourceProvider {

    /**
     * Views below are bound by ButterKnife from the layout returned by initView; initData and
     * every callback already use them.
     */
    @BindView(R.id.ech_qrcode)
    ImageView mQrcodeImage;
    @BindView(R.id.ehc_loading)
    AVLoadingIndicatorView mLoading;
    @BindView(R.id.ehc_name)
    TextView mName;
    @BindView(R.id.ehc_cardno)
    TextView mCardNo;
    @BindView(R.id.bt_reload_qrcode)
    Button mReloadQrcode;
    @BindView(R.id.ll_ehc_qr_code_error)
    LinearLayout qrCodeError;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.llytBackground)
    LinearLayout llytBackground;
    @BindView(R.id.llytEhcBackground)
    LinearLayout llytEhcBackground;
    @BindView(R.id.tv_ehc_change)
    TextView tvEhcChange;
    @BindView(R.id.viewDivider1)
    View viewDivider1;
    @BindView(R.id.tv_use_help)
    TextView tvUseHelp;
    @BindView(R.id.viewDivider2)
    View viewDivider2;
    @BindView(R.id.tv_support_org)
    TextView tvSupportOrg;
    @BindView(R.id.tvSupportPhone)
    TextView tvSupportPhone;
    @BindView(R.id.tvQueryTime)
    TextView tvQueryTime;
    @BindView(R.id.tvModifyPreCheckInfo)
    TextView tvModifyPreCheckInfo;
    @BindView(R.id.llytInvalidTime)
    LinearLayout llytInvalidTime;
    @BindView(R.id.tvInvalidTime)
    TextView tvInvalidTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;


    // 绿色
    private final int colorGreen = 0xFF3AB17A;
    // 橙色
    private final int colorOrange = 0xFFFF9D0B;
    // 红色
    private final int colorRed = 0xFFD14448;

    /**
     * Created in initData; showLoading and hideLoading dereference it, so they must not run before
     * initData.
     */
    private WaitDialog waitDialog;
    /**
     * Ticker returned by startRefresh; stays null when no user was logged in at initData.
     */
    private Disposable refreshDisposable;
    /**
     * Raw system brightness on the 0–255 scale, read in initData and written back by onPause
     * through setWindowBrightness.
     */
    private int originalBrightness = 0;//原来的亮度
    /**
     * Last non-empty code string taken in showQrcode; null until then, which keeps loadCardRecord
     * idle and stops showHealthStatus from drawing.
     */
    private String ehcCodeContent;//电子健康码内容
    /**
     * Passed to the selection dialog as the current choice; -1 means no family member has been
     * picked on this screen yet.
     */
    private int selectedFamilyIndex = -1;//选中的家庭成员下标
    /**
     * Sent with the code request only when non-empty; set from the intent or from the chosen
     * family member's card.
     */
    private String ehcId = "";//电子健康卡的id

    /**
     * Sent with every status request even when empty; filled the same way as ehcId.
     */
    private String medicalCardId = "";//就诊卡的主键id(可选)

    /**
     * Colour passed each time the code is drawn; starts black and is replaced by showHealthStatus.
     */
    private int qrcodeColor = 0xFF000000;


    //当前手机屏幕的亮度
    private int getScreenBrightness() {
        // Falls back to 125 when the setting cannot be read; the result is on the 0–255 scale that
        // setWindowBrightness divides by 255.
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * These extra keys must match the ones read in initData(); a null extra leaves the field at its ""
     * default.
     */
    public static Intent getIntent(Context context, String _ehcId, String _medicalCardId) {
        // Static overload with a different signature from Activity.getIntent(), which is the
        // no-argument method initData calls to read these extras back.
        Intent intent = new Intent(context, EhcActivity.class);
        intent.putExtra("ehcId", _ehcId);
        intent.putExtra("medicalCardId", _medicalCardId);
        return intent;
    }

    @Override
    public void showHealthStatus(HealthStatusEntity.Param healthStatus) {
        // A null status goes to showStatusError, whose body is empty, so the screen keeps its
        // current colours and visibility.
        if (healthStatus == null) {
            showStatusError("");
            return;
        }
        // Every branch sets the same views and differs only in colours, drawables, remark
        // visibility and logo: "3" takes the red scheme, "2" orange, "1" green, and any other
        // value, null included, the grey scheme with a black code.
        if (TextUtils.equals(healthStatus.getCodeStatus(), "3")) {
            qrcodeColor = colorRed;
            llytBackground.setBackgroundColor(getResources().getColor(R.color.colorFFD14448));
            llytEhcBackground.setBackgroundResource(R.drawable.bg_ffad2327_all_20_normal);
            tvEhcChange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ehc_change), null, null, null);
            tvEhcChange.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider1.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvUseHelp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_use_help), null, null, null);
            tvUseHelp.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider2.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvSupportOrg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_support_org), null, null, null);
            tvSupportOrg.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));

            tvRemark.setVisibility(View.GONE);

            // The support phone line is rewritten only when a phone number is configured;
            // otherwise it keeps its earlier text and colour.
            if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                tvSupportPhone.setText("如有疑问，请联系电话 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
                tvSupportPhone.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            }
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_health_xicheng));
        } else if (TextUtils.equals(healthStatus.getCodeStatus(), "2")) {
            qrcodeColor = colorOrange;
            llytBackground.setBackgroundColor(getResources().getColor(R.color.colorFFFF9D0B));
            llytEhcBackground.setBackgroundResource(R.drawable.bg_80ae6800_all_20_normal);
            tvEhcChange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ehc_change), null, null, null);
            tvEhcChange.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider1.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvUseHelp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_use_help), null, null, null);
            tvUseHelp.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider2.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvSupportOrg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_support_org), null, null, null);
            tvSupportOrg.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));

            tvRemark.setVisibility(View.GONE);

            if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                tvSupportPhone.setText("如有疑问，请联系电话 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
                tvSupportPhone.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            }
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_health_xicheng));
        } else if (TextUtils.equals(healthStatus.getCodeStatus(), "1")) {
            qrcodeColor = colorGreen;
            llytBackground.setBackgroundColor(getResources().getColor(R.color.colorFF3DBA81));
            llytEhcBackground.setBackgroundResource(R.drawable.bg_800b7f4a_all_20_normal);
            tvEhcChange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ehc_change), null, null, null);
            tvEhcChange.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider1.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvUseHelp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_use_help), null, null, null);
            tvUseHelp.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            viewDivider2.setBackgroundColor(getResources().getColor(R.color.colorFFFFFFFF));
            tvSupportOrg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_support_org), null, null, null);
            tvSupportOrg.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));

            tvRemark.setVisibility(View.VISIBLE);

            if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                tvSupportPhone.setText("如有疑问，请联系电话 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
                tvSupportPhone.setTextColor(getResources().getColor(R.color.colorFFFFFFFF));
            }
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_health_xicheng));
        } else {
            qrcodeColor = 0xFF000000;
            llytBackground.setBackgroundColor(getResources().getColor(R.color.colorFFF5F5F5));
            llytEhcBackground.setBackgroundResource(R.drawable.bg_00000000_all_20_border_ff979797);
            tvEhcChange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ehc_change_grey), null, null, null);
            tvEhcChange.setTextColor(getResources().getColor(R.color.colorFF6A6A6A));
            viewDivider1.setBackgroundColor(getResources().getColor(R.color.colorFF6A6A6A));
            tvUseHelp.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_use_help_grey), null, null, null);
            tvUseHelp.setTextColor(getResources().getColor(R.color.colorFF6A6A6A));
            viewDivider2.setBackgroundColor(getResources().getColor(R.color.colorFF6A6A6A));
            tvSupportOrg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_support_org_grey), null, null, null);
            tvSupportOrg.setTextColor(getResources().getColor(R.color.colorFF6A6A6A));

            tvRemark.setVisibility(View.GONE);

            if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                tvSupportPhone.setText("如有疑问，请联系电话 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
                tvSupportPhone.setTextColor(getResources().getColor(R.color.colorFF666666));
            }
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_health_xicheng2));
        }
        //预检分诊
        if (StringUtils2.isEmpty(healthStatus.getYjfzUpdateUrl())) {
            tvModifyPreCheckInfo.setVisibility(View.GONE);
        } else {
            tvModifyPreCheckInfo.setVisibility(View.VISIBLE);
            tvModifyPreCheckInfo.setOnClickListener(view -> {
                openModifyPreCheck(healthStatus, view);
            });
        }

        // Redraws an already loaded code in the new colour at once; when no code has arrived yet,
        // showQrcode applies qrcodeColor when it draws.
        if (!StringUtils2.isEmpty(ehcCodeContent)) {
            int width = 490;
            Bitmap bitmap = c_2.e(ehcCodeContent, width, qrcodeColor, BitmapFactory.decodeResource(getResources(), R.drawable.icon_ehc));
            if (bitmap != null) {
                mQrcodeImage.setImageBitmap(bitmap);
            }
        }

        // Sets the remark again after the branches, leaving it visible only for status "1".
        if (TextUtils.equals(healthStatus.getCodeStatus(), "1")) {
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }

        // The expiry row hides when the status carries no invalid time.
        if (StringUtils2.isEmpty(healthStatus.getInvalidTime())) {
            llytInvalidTime.setVisibility(View.GONE);
        } else {
            llytInvalidTime.setVisibility(View.VISIBLE);
            tvInvalidTime.setText(healthStatus.getInvalidTime());
        }

    }

    private void openModifyPreCheck(HealthStatusEntity.Param healthStatus, View v) {
        startActivity(ShareWebViewActivity.getIntentWithoutTitle(this, healthStatus.getYjfzUpdateUrl()));

    }

    @Override
    public void reset() {

    }

    @Override
    public void showStatusError(String msg) {

    }

    @Override
    public void killMyself() {
        // Finishing runs onPause, which restores brightness, and then onDestroy, which disposes
        // the ticker.
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showFamilyList(List<FamilyVO> families) {
        // An empty list only shows a toast and opens no dialog.
        if (families.size() <= 0) {
            ToastUtils2.showToast("暂无健康卡可以切换");
            return;
        }

        // Builds each item title in place: a member with no getFamily() value is labelled 本人,
        // otherwise the honorific is used, so name X without a family value becomes X（本人）; an
        // empty honorific leaves just the name.
        for (int i = 0; i < families.size(); i++) {
            String sFamily;
            if (families.get(i).getFamily() == null) {
                sFamily = "本人";
            } else {
                sFamily = families.get(i).getHonorific();
            }
            if (!StringUtils2.isEmpty(sFamily)) {
                families.get(i).setItemTitle(families.get(i).getName() + "（" + sFamily + "）");
            } else {
                families.get(i).setItemTitle(families.get(i).getName());
            }
        }

        // The dialog gets the list with the titles just set and the current selection, which is -1
        // on the first opening.
        BottomClickSelectDialogFragment fragment = BottomClickSelectDialogFragment.newInstance("健康卡切换", families, selectedFamilyIndex);
        fragment.setOnItemSelectListener(new BottomClickSelectDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // position indexes the same list that was handed to the dialog.
                selectedFamilyIndex = position;

                // Without a card object the previous ehcId and medicalCardId stay, so both
                // requests below still refer to the earlier card.
                if (families.get(selectedFamilyIndex).getMedicalCardDTO() != null) {
                    ehcId = families.get(selectedFamilyIndex).getMedicalCardDTO().getEhcId();
                    medicalCardId = String.valueOf(families.get(selectedFamilyIndex).getMedicalCardDTO().getId());
                }
                // Both requests use the ids just set; their answers come back through showQrcode
                // and showHealthStatus.
                loadQrcode();
                loadHealthStatus();
            }
        });
        fragment.showDialog(getSupportFragmentManager());
    }


    public void requestCameraPermission() {
        // With explainReasonBeforeRequest the rationale dialog appears before the system prompt;
        // the result callback opens SesActivity only when the camera permission is granted and
        // otherwise shows a toast.
        PermissionX.init(this)
                .permissions(android.Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    showCameraPermissionRationale(scope, deniedList);
                }).request((allGranted, grantedList, deniedList) -> {
            onCameraPermissionResult(allGranted, grantedList, deniedList);
        });
    }

    private void showCameraPermissionRationale(com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.camera_permission_tip), "确认", "取消");
    }

    private void onCameraPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            ActivityUtils2.startActivityByClass(EhcActivity.this, SesActivity.class);
        } else {
            ToastUtils2.showToastRes(R.string.camera_permission_tip2);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void showCardError(String msg) {
        // Swaps the spinner for the error panel with its reload button and clears name and card
        // number so earlier details are not left on screen.
        mLoading.setVisibility(View.INVISIBLE);
        qrCodeError.setVisibility(View.VISIBLE);
        ToastUtils2.showErrorToast(msg);
        mName.setText("");
        mCardNo.setText("");
    }

    @Override
    public String getTitle2() {
        // Title values for AppResourceProvider; 0 is not a valid resource id, so no title or icon
        // resource is supplied.
        return "电子健康码";
    }

    @Override
    public int getTitleRes() {
        return 0;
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
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Tapping the code image starts a reload and sets the tag to true; showQrcode sets it back
        // to false once a new bitmap is shown.
        switch (v.getId()) {
            case R.id.ech_qrcode:
                refreshQrcode();
                mQrcodeImage.setTag(true);
                break;
            case R.id.bt_reload_qrcode:
                reloadQrcode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only a running ticker; after onPause it is already disposed and this is
        // skipped.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ticker is disposed but the field is left non-null, which is how onResume knows to
        // restart it.
        setWindowBrightness(originalBrightness);
        if (refreshDisposable != null) refreshDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full brightness while the screen is in the foreground; onPause writes back the value
        // read in initData().
        setWindowBrightness(255);
        // Reloads the code on every resume; on the first resume this runs alongside the tick-0
        // reload of the ticker started in initData.
        if (UserSession.getInstance().isLoggedIn()) loadQrcode();
        // onPause disposes without clearing the field, which is why isDisposed() is true here. The
        // restarted stream follows the same schedule as the one built in initData: the code is
        // reloaded every 40 seconds and the card record is polled every 3 seconds.
        if (refreshDisposable != null && refreshDisposable.isDisposed() && UserSession.getInstance().isLoggedIn()) {
            refreshDisposable = startRefresh();
        }
    }


    @Override
    public void showCardRecord(CardRecordEntity.Param cardRecordParam) {
        // Nothing happens unless a card record is present; then alert type "01" shows the record's
        // message, and the code is reloaded with the spinner shown in place of the image.
        if (cardRecordParam == null || cardRecordParam.getCardRecord() == null) return;
        if ("01".equals(cardRecordParam.getAlertType()))
            ToastUtils2.showToast(cardRecordParam.getMessage());
        loadQrcode();
        mLoading.setVisibility(View.VISIBLE);
        mQrcodeImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQueryError(String msg) {
        // Empty messages are dropped so no blank error toast appears.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showErrorToast(msg);
        }
    }

    private void loadCardRecord() {
        // Skipped when offline or before the first code string is received, so ticks before then
        // do nothing.
        if (!NetworkUtils.isConnected()) return;
        if (StringUtils2.isEmpty(ehcCodeContent)) return;

        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getCardRecordByCode");
        params.put("code", ehcCodeContent);

        // The current code string is the lookup key; a result is delivered to showCardRecord.
        mPresenter.loadCardRecord(params);
    }

    @Override
    public void showEhcError(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showErrorToast(msg);
        }
    }

    private void loadQrcode() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.ehcQrcode");
        // Without an ehcId the request carries only the serviceId.
        if (!StringUtils2.isEmpty(ehcId))
            params.put("ehcId", ehcId);
        mPresenter.loadQrcode(params);
    }

    private void reloadQrcode() {
        // Shows the spinner and hides both image and error panel before requesting; showQrcode
        // reverses this when the code arrives.
        mLoading.setVisibility(View.VISIBLE);
        mQrcodeImage.setVisibility(View.INVISIBLE);
        qrCodeError.setVisibility(View.INVISIBLE);
        loadQrcode();
    }

    private void loadFamily() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.family.getFamilyNew");
        mPresenter.loadFamilyMembers(params);
    }

    private void loadHealthStatus() {
        // The query time shown is when the request was sent, as month/day hour:minute, not when
        // the answer arrived.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("MM/dd HH:mm");
        tvQueryTime.setText(sdf.format(new Date()));

        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getHealthStatus");
        params.put("medicalCardId", medicalCardId);
        mPresenter.loadHealthStatus(params);
    }

    @Override
    public void showQrcode(EhcEntity.Qrcode qrcode) {
        // Visibility is reset even for a null qrcode, so the spinner is cleared either way.
        mLoading.setVisibility(View.INVISIBLE);
        mQrcodeImage.setVisibility(View.VISIBLE);
        qrCodeError.setVisibility(View.INVISIBLE);
        if (qrcode != null) {
            // Name and id number are updated only when the card object is present.
            if (qrcode.getMedicalCardDTO() != null) {
                mName.setText(qrcode.getMedicalCardDTO().getName());
                mCardNo.setText(qrcode.getMedicalCardDTO().getIdNo());
            }
            // An empty code string leaves the earlier ehcCodeContent and image in place, and the
            // card-record poll keeps using the old value.
            if (!StringUtils2.isEmpty(qrcode.getQrcode())) {
                ehcCodeContent = qrcode.getQrcode();
                int width = 490;
                // Passes the code string, width 490, the current qrcodeColor and the icon_ehc
                // bitmap to c_2.e; a null result keeps the old image.
                Bitmap bitmap = c_2.e(ehcCodeContent, width, qrcodeColor, BitmapFactory.decodeResource(getResources(), R.drawable.icon_ehc));
                if (bitmap != null) {
                    mQrcodeImage.setImageBitmap(bitmap);
                    // The tag is a Boolean that is unboxed here, so it must be set before any
                    // qrcode arrives. initData() sets it to false and a tap on the image sets it to true.
                    if ((boolean) mQrcodeImage.getTag())
                        mQrcodeImage.setTag(false);
                }
            }
        }
    }

    /**
     * 设置当前Window亮度
     */
    private void setWindowBrightness(int brightness) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Window brightness takes 0.0–1.0, so the 0–255 value is scaled: 255 gives 1.0 and 125
        // gives about 0.49; only this window changes, not the system setting.
        p.screenBrightness = brightness / 255.0f;
        getWindow().setAttributes(p);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ehc;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this view and injects mPresenter, which every load
        // method dereferences.
        DaggerEhcComponent.newBuilder().
                appComponent(appComponent).
                view(this).
                build().
                inject(this);

    }

    /**
     * 刷新二维码
     */
    private void refreshQrcode() {
        // The visibility change is queued on the image view while loadQrcode is called right away.
        mQrcodeImage.post(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.VISIBLE);
                mQrcodeImage.setVisibility(View.INVISIBLE);
                qrCodeError.setVisibility(View.INVISIBLE);
            }
        });
        loadQrcode();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        // Null extras keep the empty defaults.
        if (getIntent().getStringExtra("ehcId") != null) {
            ehcId = getIntent().getStringExtra("ehcId");
        }
        if (getIntent().getStringExtra("medicalCardId") != null) {
            medicalCardId = getIntent().getStringExtra("medicalCardId");
        }
        // Read once here, before onResume raises the window to full brightness.
        originalBrightness = getScreenBrightness();
        mQrcodeImage.setOnClickListener(this);
        mReloadQrcode.setOnClickListener(this);
        mQrcodeImage.setTag(false);
        // Without a logged-in user nothing is loaded and no ticker starts, and onResume skips its
        // restart because refreshDisposable stays null.
        if (UserSession.getInstance().isLoggedIn()) {
            loadHealthStatus();
            // 每40秒刷新二维码，每3秒查询一次刷卡记录
            refreshDisposable = startRefresh();
        }
    }

    /** Reloads the code every 40 seconds and polls the card record every 3 seconds. */
    private Disposable startRefresh() {
        // interval emits 0, 1, 2 and so on each second on RxJava's computation scheduler, so view
        // changes are posted to the image view while the load calls run on that thread.
        return io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Tick 0 reloads at once, and the else-if gives the reload priority: tick
                        // 40 and tick 120 only reload, tick 42 polls, tick 41 does nothing.
                        if (aLong % 40 == 0) {
                            mQrcodeImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoading.setVisibility(View.VISIBLE);
                                    mQrcodeImage.setVisibility(View.INVISIBLE);
                                }
                            });
                            loadQrcode();
                        } else if (aLong % 3 == 0) {
                            loadCardRecord();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_support_org, R.id.tv_use_help, R.id.tv_ehc_change, R.id.tvSupportPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_support_org:
                // Both web pages are built from a path through ApiPaths.toWebUrl and opened in
                // ShareWebViewActivity.
                startActivity(ShareWebViewActivity.getIntentWithoutTitle(this, ApiPaths.toWebUrl("/account/supportOrg")));
                break;
            case R.id.tv_use_help:
                //健康卡使用帮助，详细说明
                startActivity(ShareWebViewActivity.getIntent(this, ApiPaths.toWebUrl("/ecCardInstructions")));
                break;
            case R.id.tv_ehc_change:
                // Starts the card switch; the list comes back through showFamilyList.
                loadFamily();
                break;
            case R.id.tvSupportPhone:
                // Dials only when a support phone number is configured.
                if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                    PhoneUtils.dial(app.cache.ToastUtils2.getTechSupportPhone());
                }
                break;
        }
    }
}
