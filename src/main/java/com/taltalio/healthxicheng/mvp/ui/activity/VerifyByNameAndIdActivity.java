/*
 * Runs the real-name check screen in three modes, chosen by verifyType: name plus ID number,
 * ID-card photo upload, or Alipay face certification. The activity builds request maps and hands
 * them to the injected presenter, and the presenter replies through the RealNameView callbacks
 * (the show* methods). Each successful path ends in handleVerifyPass, which refreshes the login,
 * posts a LoginEvent and then navigates away. In photo mode the camera screen returns an image;
 * the image is previewed, read by Baidu OCR to prefill the fields, and uploaded when the user
 * submits. The fields verifyType, idCardUploaded, bizCode and certifyId carry state between these
 * asynchronous steps.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jaeger.library.StatusBarUtil;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.di.component.VerifyByNameAndIdComponent;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyResultEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyMethodEntity;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyResponseEntity;
import com.taltalio.healthxicheng.mvp.presenter.VerifyByNameAndIdPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import app.cache.ActivityUtils2;
import app.cache.event.LoginEvent;
import app.security.IdCardValidator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for VerifyByNameAndIdPresenter. Requests go out through mPresenter, and each
 * result comes back through one of the show* methods below.
 */
public class VerifyByNameAndIdActivity extends BaseActivity<VerifyByNameAndIdPresenter>
        implements RealNameContract.RealNameView, AppResourceProvider {
    /**
     * Passed to startActivityForResult when the camera opens, and matched again in
     * onActivityResult so that only the camera's result is handled.
     */
    private static final int idCardRequestCode = 22;
    private ImageView uploadAgainImage;
    private Button submitButton;
    private RelativeLayout idCardLayout;
    private EditText nameEdit;
    private EditText idNoEdit;
    private ImageView idCardImage;
    private String bizCode;//支付宝人脸识别业务码
    private String certifyId;//支付宝人脸识别请求业务编码
    private WaitDialog waitDialog;        //等待弹框
    @BindView(R.id.ivXiChengLogo)
    ImageView ivXiChengLogo;

    @BindView(R.id.rlytWarmTip)
    RelativeLayout rlytWarmTip;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;

    private String verifyType = "1";//实名认证方式，1-姓名+身份证号，2-身份证上传，3-支付宝人脸认证

    /**
     * Taken in initData, before any check runs. navigateAfterVerify compares it with the session's
     * later state to tell a first-time verification apart from a re-verification.
     */
    private boolean isVerifiedUser = false;

    /**
     * Set to true only in onActivityResult, after a front-side photo exists. Nothing resets it, so
     * one photo keeps photo mode submittable.
     */
    private boolean idCardUploaded = false;//身份证是否已上传

    /***
     * 实名认证成功，同时登录
     */
    private void handleVerifyPass(String idNo, String name) {
        // The loading dialog is shown before the async login refresh, and each of the two
        // callbacks hides it again.
        showLoading();
        // Success and failure lead to the same steps, so a failed login refresh still lets the
        // user move on from a passed verification.
        LoginManager.fetchCurrentUserLogin(new LoginManager.LoginListener() {
            @Override
            public void onSuccess2() {
                hideLoading();
                // This event is posted on every path, even though this activity does not register
                // for events itself (useEventBus returns false).
                EventBus.getDefault().post(new LoginEvent(101));
                navigateAfterVerify(idNo, name);

            }

            @Override
            public void onFailure2() {
                hideLoading();
                EventBus.getDefault().post(new LoginEvent(101));
                navigateAfterVerify(idNo, name);

            }
        });
    }

    /**
     * 认证通过后的页面跳转
     */
    private void navigateAfterVerify(String idNo, String name) {
        // Callbacks can arrive after the user has left the screen. Without this guard, new
        // activities would be started from a finishing one.
        if (isFinishing()) {
            return;
        }
        // This branch runs only when the user was unverified on entry and the session now reports
        // verified. Then the user goes on to receive the e-health card. Every other case goes to
        // MainActivity.
        if (!isVerifiedUser && UserSession.getInstance().isRealNameVerified()) {
            //未实名用户，验证成功后自动跳转
            MedicalIndexDTO medicalIndexDTO = (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO");
            Intent intent = ReceiveEhCardActivity.newIntentWithMedical(idNo, name, medicalIndexDTO);
            startActivity(intent);
            ActivityUtils.finishActivity(RealNameVerifyMethodActivity.class);
        } else {
            //实名认证成功
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            ActivityUtils.finishActivity(AccountInfoActivity.class);
            ActivityUtils.finishActivity(RealNameVerifyMethodActivity.class);
            ActivityUtils.finishActivity(RealNameVerifyMethod2Activity.class);
            ActivityUtils.finishActivity(RealNameVerifyRuleActivity.class);
            app.cache.ToastUtils2.setFirstLogin(true);
        }
        // Both branches close this screen, so pressing Back cannot return to a verification that
        // is already done.
        finish();
    }

    /**
     * This static overload takes two arguments, so it does not hide Activity.getIntent(). The
     * getIntent() calls inside this class still read the launching intent.
     */
    public static Intent getIntent(Context context, String type) {
        return createIntent(context, type, null);
    }

    /**
     * The keys "verifyMethod" and "medicalIndexDTO" must match the keys read in initData and
     * navigateAfterVerify.
     */
    public static Intent createIntent(Context context, String type, MedicalIndexDTO medicalIndexDTO) {
        Intent intent = new Intent(context, VerifyByNameAndIdActivity.class);
        intent.putExtra("verifyMethod", type);
        intent.putExtra("medicalIndexDTO", medicalIndexDTO);
        return intent;
    }

    /**
     * 根据认证类型更新视图
     * 1-姓名+身份证号，2-身份证上传，3-支付宝人脸认证
     */
    private void refreshViewByType() {
        // Runs from onResume and after the server returns the allowed method. Only photo mode
        // shows the card area and the warm tip. Any value other than "1", "2" or "3" leaves the
        // views unchanged.
        if (TextUtils.equals(verifyType, "1")) {
            tvToolBarTitle.setText("身份证号认证");
            submitButton.setText("核对无误，确认提交");
            ivXiChengLogo.setVisibility(View.VISIBLE);
            rlytWarmTip.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(verifyType, "2")) {
            tvToolBarTitle.setText("身份证号认证");
            submitButton.setText("核对无误，确认提交");
            ivXiChengLogo.setVisibility(View.GONE);
            rlytWarmTip.setVisibility(View.VISIBLE);
            idCardLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(verifyType, "3")) {
            tvToolBarTitle.setText("支付宝人脸认证");
            submitButton.setText("去认证");
            ivXiChengLogo.setVisibility(View.VISIBLE);
            rlytWarmTip.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Second step of photo mode. The URL of the uploaded image is sent with the typed name and ID
     * number, and the verdict returns through showVerifyResponse.
     */
    private void requestOcrIdVerify(String name,String idNo,String ocrImg){
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.ocrIdVerify");
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("ocrImg", ocrImg);
        mPresenter.loadRealNameVerifyResponse(map);
    }

    /**
     * Shared submit path. It trims both inputs, rejects a blank name, and then rejects an ID
     * number that the validator flags. Only after that does it branch by mode.
     */
    private void submitVerify() {
        String name = nameEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        if (BlankCheckUtils.isBlank(name)) {
            ToastUtils2.showShort("请输入姓名");
            return;
        }

        // The validator returns an error message. A blank result means the number passed, and any
        // other result is shown to the user as is.
        String idCardErrorMsg = IdCardValidator.validate(idNo);
        if (!BlankCheckUtils.isBlank(idCardErrorMsg)) {
            ToastUtils2.showShort(idCardErrorMsg);
            return;
        }

        // Mode "1" gets its result in showRealNameStatus. Mode "2" uploads the camera photo and
        // goes on in showAvatar. Mode "3" clears the old certifyId and asks the server for
        // certification parameters.
        if (TextUtils.equals(verifyType, "1")) {
            //姓名+身份证号认证
            mPresenter.verifyNameAndId(name, idNo);
        } else if (TextUtils.equals(verifyType, "2")) {
            //身份证上传认证
           mPresenter.uploadAvatar(com.baidu.ocr.ui.b.c_2.d(this).getAbsolutePath(), name, idNo);
        } else if (TextUtils.equals(verifyType, "3")) {
            //支付宝人脸认证
            certifyId = "";
            //获取支付宝身份认证服务的业务码
            bizCode = ServiceFactory.build().getBizCode(this);
            //获取支付宝认证参数
            requestFaceCertify(name, idNo);
        }
    }

    /**
     * 获取支付宝认证参数
     */
    private void requestFaceCertify(String name, String idNo) {
        //支付宝人脸识别
        Map<String, Object> map = new ArrayMap<>();
        // Asks the server to create an Alipay certification for the entered identity. The bizCode
        // is fetched just before this call and is included in the request.
        map.put("serviceId", "portal.app.aliFaceCertify");
        map.put("verifySelfFlag", "N");
        map.put("type", "1");
        map.put("deviceType", "1");
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("bizCode", bizCode);
        // The reply arrives in showFaceCertify, which starts the Alipay flow when a certify URL is
        // present.
        mPresenter.loadFaceCertify(map);
    }

    /**
     * 向服务器发送消息查询认证是否通过
     */
    private void queryFaceCertifyResult(String certifyId) {
        Map<String, Object> map = new ArrayMap<>();
        // Asks the server, not the SDK callback, whether certifyId passed. The answer arrives in
        // showFaceResult.
        map.put("serviceId", "portal.app.aliFaceCertifyResult");
        map.put("type", "1");
        map.put("certifyId", certifyId);
        mPresenter.loadFaceResult(map);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Created before anything can call showLoading or hideLoading, because both use this
        // dialog.
        waitDialog = new WaitDialog();
        // An empty or missing extra keeps the default mode "1".
        if (!StringUtils2.isEmpty(getIntent().getStringExtra("verifyMethod"))) {
            verifyType = getIntent().getStringExtra("verifyMethod");
        }
        isVerifiedUser = UserSession.getInstance().isRealNameVerified();
        // Only mode "1" asks the server which method is allowed. showVerifyMethods may then switch
        // the screen to photo mode.
        if(TextUtils.equals(verifyType, "1")){
            loadAuthMethods();
        }
        nameEdit = findViewById(R.id.et_verify_by_name);
        idNoEdit = findViewById(R.id.et_verify_by_id);
        idCardLayout = findViewById(R.id.rlytIdCard);
        idCardImage = findViewById(R.id.ivIdCard);
        uploadAgainImage = findViewById(R.id.ivUploadAgain);
        submitButton = findViewById(R.id.bt_verify_by_name_and_id_submit);
        // 输入变化时切换图标并刷新提交按钮状态
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(nameEdit).subscribe(charSequence -> {
            // RxBinding's textChanges emits the current text as soon as it is subscribed. This
            // sets the icon and the button state at startup, and it also reacts to text that OCR
            // fills in later.
            if (TextUtils.isEmpty(charSequence)) {
                nameEdit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.verify_by_name), null, null, null);
            } else {
                nameEdit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.verify_by_name2), null, null, null);
            }
            // Every edit in either field re-checks whether the submit button may be enabled.
            updateSubmitEnabled();
        });

        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(idNoEdit).subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                idNoEdit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.verify_by_id_icon), null, null, null);
            } else {
                idNoEdit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.verify_by_id_icon2), null, null, null);
            }
            updateSubmitEnabled();
        });
    }

    /**
     * Decides whether the submit button is enabled. The button stays disabled while either field
     * is empty. Example: name "A" and an ID number in photo mode with no photo taken gives
     * disabled. The same inputs in mode "1" or "3" give enabled.
     */
    private void updateSubmitEnabled(){
        String name = nameEdit.getText().toString();
        String idNo = idNoEdit.getText().toString();
        if (!StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(idNo)) {
            // Photo mode also needs a captured card image, because submitVerify uploads that file.
            if (TextUtils.equals(verifyType, "2")) {
                //身份证上传认证
                submitButton.setEnabled(idCardUploaded);
            } else {
                submitButton.setEnabled(true);
            }
        } else {
            submitButton.setEnabled(false);
        }
    }


    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public String getTitle2() {
        return "绑定身份证";
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public int getRightIconRes() {
        return 0;
    }

    public int getRightTextColorRes() {
        return 0;
    }

    public int getToolbarColorRes() {
        return android.R.color.white;
    }

    public String getRightText() {
        return null;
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
    public String getSubtitle() {
        return null;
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VerifyByNameAndIdComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_by_name_and_id_child;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void reset() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showRealNameStatus(String name, String idNo) {
        handleVerifyPass(idNo, name);
    }

    @Override
    public void showAvatar(AvatarEntity.Avatar avatar, String name, String idNo) {
        // A null avatar means the upload failed. showNotice with an empty message hides the
        // loading dialog and shows the default upload-failure toast.
        if(avatar == null){
            showNotice("");
            return;
        }

        // The ID check goes ahead with the name and ID number from the submit, not with the OCR
        // values.
        requestOcrIdVerify(name,idNo,avatar.getUrl());
    }

    @Override
    public void showVerifyResponse(RealNameVerifyResponseEntity.Param response){
        if(response == null){
            showUploadError("");
        }else {
            // Status "1" is a pass. Any other status, including null, opens the failure dialog,
            // whose text depends on the status.
            if (TextUtils.equals(response.getStatus(), "1")) {
                handleVerifyPass(response.getIdNo(), response.getUserName());
            } else {
                showVerifyFailDialog(response.getStatus(), response.getIdNo(), response.getUserName());
            }
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showVerifyMessage(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("身份认证失败，请稍后重试");
        }
    }

    @Override
    public void showFaceError(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("认证失败，请稍后重试");
        }
    }


    private void loadAuthMethods() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.authenticationMethodSelect");
        mPresenter.loadRealNameVerifyMethod(map);
    }

    @Override
    public void showVerifyMethods(RealNameVerifyMethodEntity.Param response) {
        if (response == null) {
            //没取到认证方式
            showVerifyError("");
        } else {
            // Only a server type of "2" switches to photo mode. Any other type, including null,
            // falls back to mode "1".
            if (TextUtils.equals(response.getType(), "2")) {
                verifyType = "2";
            } else {
                verifyType = "1";
            }
            refreshViewByType();
        }
    }

    @Override
    public void showVerifyError(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("获取实名认证方法失败");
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

    @Override
    public void showNotice(String message) {
        hideLoading();
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("上传身份证失败");
        }
    }

    @Override
    public void showFaceCertify(AliFaceCertifyEntity.Param response) {
        // A missing response or an empty certify URL gives the generic failure toast, and the
        // Alipay flow is not started.
        if(response == null || StringUtils2.isEmpty(response.getCertifyUrl())){
            showFaceMessage("");
        }else {
            // Kept in a field, because the SDK callback below reads it later to query the result.
            certifyId = response.getCertifyId();
            JSONObject object = new JSONObject();
            object.put("bizcode", bizCode);
            object.put("url", response.getCertifyUrl());
            object.put("certifyId", certifyId);
            // Starts the Alipay face flow with bizcode, url and certifyId in one JSON object. The
            // outcome comes back as a result map in onResponse.
            ServiceFactory.build().startService(this, object, new ICallback() {
                @Override
                public void onResponse(Map<String, String> result) {
                    String statusKey = "resultStatus";
                    String responseCode = "responseCode:" + result.get(statusKey);
                    String canceled = "6001";
                    // The code skips a result status of "6001". Any other status, including a
                    // missing one, asks the server for the final verdict.
                    if (!TextUtils.equals(result.get(statusKey), canceled)) {
                        queryFaceCertifyResult(certifyId);
                    }
                }
            });
        }
    }

    @Override
    public void showFaceResult(AliFaceCertifyResultEntity.Param response) {
        // A null response or a failed check shows the same toast. Only a pass continues into login
        // and navigation.
        if (response != null && response.isPass()) {
            handleVerifyPass(response.getIdNo(), response.getName());
        }
        else {
            //支付宝认证失败
            ToastUtils2.showError("认证失败，请稍后重试");
        }
    }

    @Override
    public void showFaceMessage(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("认证失败，请稍后重试");
        }
    }

    @Override
    public void showUploadError(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastUtils2.showError(message);
        }else{
            ToastUtils2.showError("身份认证失败，请稍后重试");
        }

    }

    public void requestCameraPermission() {
        // PermissionX shows the rationale before the system prompt and reports the outcome to
        // onCameraPermissionResult.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> showCameraRationale(scope, deniedList))

                .request((allGranted2, grantedList, deniedList) -> onCameraPermissionResult(allGranted2, grantedList, deniedList));
    }

    private void showCameraRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.camera_permission_tip), "确认", "取消");
    }

    private void onCameraPermissionResult(boolean allGranted2, List<String> grantedList, List<String> deniedList) {
        if (allGranted2) {
            // 用户同意使用权限
            Intent intent = CameraActivity.t(VerifyByNameAndIdActivity.this, "IDCardFront");
            if (intent == null) {
                return;
            }
            // The same request code is checked in onActivityResult.
            ActivityUtils2.startActivityForResult(VerifyByNameAndIdActivity.this, intent, idCardRequestCode);
        } else {
            // 用户拒绝使用权限
            ToastUtils2.showRes(R.string.camera_permission_tip2);
        }
    }

    @OnClick({R.id.bt_verify_by_name_and_id_submit, R.id.ivIdCard, R.id.iv_verify_by_name_and_id_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the card image and tapping the photo button both start the same camera flow.
            case R.id.ivIdCard:
                //判断相机权限
                requestCameraPermission();
                break;
            case R.id.bt_verify_by_name_and_id_submit:
                submitVerify();
                break;
            case R.id.iv_verify_by_name_and_id_take_photo:
                requestCameraPermission();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if (resultCode == Activity.RESULT_OK && requestCode == idCardRequestCode) {
            if (data == null) {
                return;
            }
            String contentType = data.getStringExtra("contentType");
            if (TextUtils.isEmpty(contentType)) {
                return;
            }
            // Only a front-side capture is handled. Other content types are ignored.
            if ("IDCardFront".equals(contentType)) {
                File origin = com.baidu.ocr.ui.b.c_2.d(this);
                //显示预览图
                if (origin.exists()) {
                    RequestOptions options = GlideImageLoader2.options().roundedCorners(SizeUtils.dp2px(10));
                    // The image file may keep the same path between captures. A new timestamp
                    // signature makes Glide skip its cache so the retaken photo is shown.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    Glide.with(VerifyByNameAndIdActivity.this)
                            .load(new File(origin.getAbsolutePath()))
                            .apply(options)
                            .signature(new ObjectKey(timestamp))
                            .into(idCardImage);
                    uploadAgainImage.setVisibility(View.VISIBLE);
                    // Setting this flag before calling updateSubmitEnabled allows photo mode to
                    // enable submit at once when both fields already have text.
                    idCardUploaded = true;
                    updateSubmitEnabled();
                    // OCR runs after the preview is shown. It reads the same file that
                    // submitVerify later uploads.
                    recognizeIdCard();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from the camera or from the Alipay flow, so the view always
        // matches the current verifyType.
        refreshViewByType();
    }

    private void recognizeIdCard() {
        showLoading();
        IDCardParams param = new IDCardParams();
        param.setImageFile(com.baidu.ocr.ui.b.c_2.d(this));
        // 设置身份证正反面
        param.setIdCardSide("front");
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);

        // The listener updates the fields only while the activity is still alive.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null && !isFinishing()) {
                    hideLoading();
                    // Fields are filled only when an ID number was recognised. setText triggers
                    // the textChanges listeners, which update the icons and the button.
                    if (!BlankCheckUtils.isBlank(result.getIdNumber().getWords())) {
                        idNoEdit.setText(result.getIdNumber().getWords());
                        idNoEdit.setSelection(idNoEdit.getText().toString().length());
                        nameEdit.setText(result.getName().getWords());
                        nameEdit.setSelection(nameEdit.getText().toString().length());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                if (!isFinishing()) {
                    hideLoading();
                    ToastUtils2.showError("识别失败，请重试或手动输入");
                }

            }
        });
    }

    private void showVerifyFailDialog(String status, String idNo, String name) {
        // This default message also covers any status other than 2, 3 or 4, so an unknown status
        // reads the same as "0".
        String message = "您上传的身份证照片无法识别身份信息，请重新上传。";
        if (TextUtils.equals(status, "0")) {
            //无法识别
            message = "您上传的身份证照片无法识别身份信息，请重新上传。";
        } else if (TextUtils.equals(status, "2")) {
            //第一次修改机会
            message = "您填入的信息与上传的身份信息不一致，您最多有2次修改的机会，请仔细填写。";
        } else if (TextUtils.equals(status, "3")) {
            //最后一次修改机会
            message = "您填入的信息与上传的身份信息不一致，您已修改1次，还剩1次机会，请仔细填写。";
        } else if (TextUtils.equals(status, "4")) {
            message = "您填入的信息与上传的身份信息仍不一致，下个工作日8：00后将自动认证通过。如您急需认证，请拨打技术支持电话4000000000，协助您完成注册。";
        }
        // The dialog cannot be dismissed by Back or by an outside tap, and it has only a confirm
        // button.
        new CustomAlertDialog.Builder(this)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setCancelButtonShown(false)
                .setConfirmText("我知道了")
                .setContent(message)
                .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(CustomAlertDialog dialog) {
                        // Only status "4" continues into login and navigation on confirm. For the
                        // other statuses, the dialog just closes and the user can edit and submit
                        // again.
                        if(TextUtils.equals(status, "4")){
                            handleVerifyPass(idNo, name);
                        }
                    }
                })
                .create()
                .show();
    }

}
