/*
 * Collects a consultation application for one patient and hands it on to doctor invitation. The
 * form holds name, sex, age, phone, ID number, diagnosis, symptoms, images and purpose. It is
 * prefilled either from an inquiry order passed in the intent or from a consultation order fetched
 * from "/consult/getCodInfo" when a consultId is given. Text watchers set isModified and re-run
 * the enable check on the invite button, while picked images live in mUploadFiles, are drawn by
 * setGlImages and uploaded by ImageUpdate, whose progress callback drives mUpdateImageSuccess.
 * Inviting copies the form into mConsultationOrderDetail and opens InviteDoctorActivity; leaving
 * with edits offers to store a draft through "/consult/storeTempCod".
 */
package com.taltalio.inquiry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.params.TextHelper;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationDoctor;
import com.taltalio.inquiry.bean.ConsultationOrder;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.UploadFiles;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.DensityUtil;
import com.taltalio.inquiry.utils.ImageUpdate;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.GlideEngine;
import com.taltalio.inquiry.weight.ProgressImageView;
import com.taltalio.inquiry.weight.TextLengthWatcher;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description：发起会诊, 见 会诊申请单
 */
public class ConsultationApplyActivity extends BaseActivity {

    /**
     * 请求码 图片选择
     */
    private static final int REQUEST_CODE_CHOOSE = 101;
    /**
     * 请求码 检索就诊者
     */
    private static final int REQUEST_CODE_SEARCH_PATIENT = 102;
    /**
     * 请求码 邀请会诊医生
     */
    private static final int REQUEST_CODE_INVITE_DOCTOR = 103;

    // 会诊订单信息
    private ConsultationOrderDetail mConsultationOrderDetail;
    /**
     * Inquiry order read from the "inquiryOrderDetail" extra; it prefills the patient fields and
     * supplies the parent order id when inviting doctors.
     */
    private InquiryOrderDetail mOrderDetail;
    // 会诊类别
    private String mConsultType;
    /**
     * Order number sent as "orderNo" to getCodInfo; it comes from the "consultId" extra at start
     * and is replaced by the value InviteDoctorActivity returns.
     */
    private String mConsultId;

    // 数据
    /**
     * 用户上传的图片, 本地或是远程, 二选一
     */
    private List<UploadFiles> mUploadFiles = new ArrayList<>();
    /**
     * False while any image upload is still pending. It starts true so that a form without images
     * can be submitted.
     */
    boolean mUpdateImageSuccess = true;
    /**
     * Uploads the whole mUploadFiles list and reports counts back through the callback set in
     * onActivityResult.
     */
    private ImageUpdate mImageUpdate;
    /**
     * Index handed to the image viewer. setGlImages leaves it at the last loop index, so each
     * click handler recomputes it before use.
     */
    private int mImgIndex;
    // 填写表单
    private LinearLayout llytSearchPatient;
    private EditText etUserName;
    private RadioGroup rgUserSex;
    private RadioButton rbUserSexMale;
    private RadioButton rbUserSexFemale;
    private EditText etUserAge;
    private EditText etUserTel;
    private EditText etUserIdNo;
    private EditText etPrimaryDiagnosis;
    private TextView tvPrimaryDiagnosisTextCount;
    private EditText etSymptomDesc;
    private TextView tvSymptomDescCount;
    private GridLayout mGlImages;
    private EditText etCodPurpose;
    private TextView tvCodPurposeCount;
    private Button btnInviteDoctor;

    /**
     * 编辑状态
     */
    private boolean isModified = false;

    // event

    private void onBackClicked(View view) {
        // Routed through onBackPressed so the title bar's back button gets the same
        // unsaved-changes prompt as the system back key.
        onBackPressed();
    }

    private void onSearchPatientClicked(View view) {
        // The chosen patient comes back under REQUEST_CODE_SEARCH_PATIENT and overwrites the
        // identity fields.
        startActivityForResult(SearchPatientActivity.getIntent(this), REQUEST_CODE_SEARCH_PATIENT);
    }

    private void onSexChanged(RadioGroup group, int checkedId) {
        // Sex always has a value and is not part of the enable check, so only the edit flag is set
        // here.
        isModified = true;
    }

    /**
     * The length argument is not used; enableSubmitButton re-reads every field itself.
     */
    private void onUserNameChanged(int length) {
        isModified = true;
        enableSubmitButton();
    }

    private void onUserAgeChanged(int length) {
        isModified = true;
        enableSubmitButton();
    }

    private void onUserTelChanged(int length) {
        isModified = true;
        enableSubmitButton();
    }

    private void onUserIdNoChanged(int length) {
        isModified = true;
        enableSubmitButton();
    }

    private void onPrimaryDiagnosisChanged(int length) {
        isModified = true;
        // Shows the count against the same 500 limit given to this field's TextLengthWatcher, e.g.
        // "37/500".
        tvPrimaryDiagnosisTextCount.setText(length + "/" + "500");

        enableSubmitButton();
    }

    private void onSymptomDescChanged(int length) {
        isModified = true;
        tvSymptomDescCount.setText(length + "/" + "500");

        enableSubmitButton();
    }

    private void onCodPurposeChanged(int length) {
        isModified = true;
        tvCodPurposeCount.setText(length + "/" + "500");

        enableSubmitButton();
    }

    private void onInviteDoctorClicked(View view) {
        String orderNo;
        // The parent order id comes first from the inquiry order's record id, then from an already
        // loaded consultation record's parentId, and falls back to "" otherwise.
        if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
            if (!StringUtil.isEmpty(mOrderDetail.getRecord().getId())) {
                orderNo = mOrderDetail.getRecord().getId();
            } else {
                orderNo = "";
            }
        } else if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
            orderNo = mConsultationOrderDetail.getRecord().getParentId();
        } else {
            orderNo = "";
        }
        // Values are trimmed here. storeTempConsultation sends raw text instead.
        String userName = TextHelper.getTrimmedText(etUserName);
        String userSex;
        // Sex is encoded "2" for the female button and "1" for anything else, the same encoding
        // storeTempConsultation uses.
        if (rgUserSex.getCheckedRadioButtonId() == R.id.rbUserSexFemale) {
            userSex = "2";
        } else {
            userSex = "1";
        }
        String userAge = TextHelper.getTrimmedText(etUserAge);
        String userTel = TextHelper.getTrimmedText(etUserTel);
        String userIdNo = TextHelper.getTrimmedText(etUserIdNo);
        String primaryDiagnosis = TextHelper.getTrimmedText(etPrimaryDiagnosis);
        String symptomDesc = TextHelper.getTrimmedText(etSymptomDesc);
        // Comma-joined remote paths of every image, built by getImageUrls.
        String imgUrl = getImageUrls();

        String codPurpose = TextHelper.getTrimmedText(etCodPurpose);

        // Validation stops the invite without any request. The phone must pass the simple mobile
        // pattern before the ID number is checked.
        if (!RegexUtils.isMobileSimple(userTel)) {
            ToastUtils.showHint(this, "请输入正确的手机号码");
            return;
        }
        // Both 15-digit and 18-digit ID card formats are accepted.
        if (!RegexUtils.isIDCard15(userIdNo) && !RegexUtils.isIDCard18(userIdNo)) {
            ToastUtils.showHint(this, "");
            return;
        }

        // When no order is loaded, a fresh record is built. Otherwise the existing record is
        // updated in place, so fields the form does not touch (id, doctors, times) are kept.
        if (mConsultationOrderDetail == null) {
            ConsultationOrder consultationOrder = new ConsultationOrder();
            consultationOrder.setConsultType(mConsultType);
            consultationOrder.setParentId(orderNo);
            consultationOrder.setUserName(userName);
            consultationOrder.setUserSex(userSex);
            consultationOrder.setUserAge(userAge);
            consultationOrder.setUserTel(userTel);
            consultationOrder.setUserIdNo(userIdNo);
            consultationOrder.setPrimaryDiagnosis(primaryDiagnosis);
            consultationOrder.setSymptomDesc(symptomDesc);
            consultationOrder.setImgUrl(imgUrl);
            consultationOrder.setCodPurpose(codPurpose);
            mConsultationOrderDetail = new ConsultationOrderDetail();
            mConsultationOrderDetail.setRecord(consultationOrder);
        } else {
            ConsultationOrder consultationOrder = mConsultationOrderDetail.getRecord();
            consultationOrder.setConsultType(mConsultType);
            consultationOrder.setParentId(orderNo);
            consultationOrder.setUserName(userName);
            consultationOrder.setUserSex(userSex);
            consultationOrder.setUserAge(userAge);
            consultationOrder.setUserTel(userTel);
            consultationOrder.setUserIdNo(userIdNo);
            consultationOrder.setPrimaryDiagnosis(primaryDiagnosis);
            consultationOrder.setSymptomDesc(symptomDesc);
            consultationOrder.setImgUrl(imgUrl);
            consultationOrder.setCodPurpose(codPurpose);
        }
        // The whole detail goes to InviteDoctorActivity; its reply arrives under
        // REQUEST_CODE_INVITE_DOCTOR with a consultId.
        startActivityForResult(InviteDoctorActivity.getIntent(this, mConsultationOrderDetail),
                REQUEST_CODE_INVITE_DOCTOR);
    }

    // logical

    private void enableSubmitButton() {
        // The button is enabled only when all seven text fields are non-empty after trimming and
        // no upload is pending. For example, a blank age alone keeps it disabled.
        String userName = TextHelper.getTrimmedText(etUserName);
        String userAge = TextHelper.getTrimmedText(etUserAge);
        String userTel = TextHelper.getTrimmedText(etUserTel);
        String userIdNo = TextHelper.getTrimmedText(etUserIdNo);
        String primaryDiagnosis = TextHelper.getTrimmedText(etPrimaryDiagnosis);
        String symptomDesc = TextHelper.getTrimmedText(etSymptomDesc);

        String codPurpose = TextHelper.getTrimmedText(etCodPurpose);

        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(userAge)
                || TextUtils.isEmpty(userTel)
                || TextUtils.isEmpty(userIdNo)
                || TextUtils.isEmpty(primaryDiagnosis)
                || TextUtils.isEmpty(symptomDesc)
                || TextUtils.isEmpty(codPurpose)
                || !mUpdateImageSuccess) {
            btnInviteDoctor.setEnabled(false);
        } else {
            btnInviteDoctor.setEnabled(true);
        }
    }

    /**
     * 在图片上传成功后才进行控制
     */
    private void checkSubmitEnable() {
        // Called from upload progress. Unlike enableSubmitButton it looks only at the upload flag,
        // and it also swaps the button's label.
        if (mUpdateImageSuccess) {
            btnInviteDoctor.setEnabled(true);
            btnInviteDoctor.setText("邀请会诊医生");
        } else {
            btnInviteDoctor.setEnabled(false);
            btnInviteDoctor.setText("");
        }
    }

    /**
     * Joins each file's remote path with commas, e.g. two files with remote paths a and b give
     * "a,b". The separator is added only once the buffer is non-empty.
     */
    private String getImageUrls() {
        StringBuffer urls = new StringBuffer();
        for (int i = 0; i < mUploadFiles.size(); i++) {
            if (!TextUtils.isEmpty(urls)) {
                urls.append(",");
            }
            urls.append(mUploadFiles.get(i).getRemotePath());
        }
        return urls.toString();
    }

    // navigate

    public static Intent getIntent(Context context, String consultType, String consultId) {
        // Used when opening an existing consultation order; onCreate then fetches it by consultId.
        Intent intent = new Intent(context, ConsultationApplyActivity.class);
        intent.putExtra("consultType", consultType);
        intent.putExtra("consultId", consultId);
        return intent;
    }

    /**
     * Used when starting from an inquiry order; onCreate prefills the patient fields from it.
     */
    public static Intent getIntent(Context context, String consultType, InquiryOrderDetail inquiryOrderDetail) {
        Intent intent = new Intent(context, ConsultationApplyActivity.class);
        intent.putExtra("consultType", consultType);
        intent.putExtra("inquiryOrderDetail", inquiryOrderDetail);
        return intent;
    }

    // UI

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing was edited or when the loaded order passes the
        // TextHelper.isOrderStatus check. Otherwise it asks whether to save a draft.
        if (!isModified || (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null
                && TextHelper.isOrderStatus(mConsultationOrderDetail, ""))) {
            doAfterBack();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Binds views, wires listeners, draws the empty image grid, sets the initial button state and
     * then loads the initial data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_consultation_apply);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(
                        TitleMiddlerViewUtil.createTextView(this, "",
                                R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(view -> onBackClicked(view))
                .build();

        // Only one of consultId and inquiryOrderDetail is normally present, depending on which
        // getIntent built the intent; the other reads as null.
        mConsultType = getIntent().getStringExtra("consultType");
        mConsultId = getIntent().getStringExtra("consultId");
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiryOrderDetail");

        mImageUpdate = new ImageUpdate(this);
        llytSearchPatient = findViewById(R.id.llytSearchPatient);
        etUserName = findViewById(R.id.etUserName);
        rgUserSex = findViewById(R.id.rgUserSex);
        rbUserSexMale = (RadioButton) findViewById(R.id.rbUserSexMale);
        rbUserSexFemale = (RadioButton) findViewById(R.id.rbUserSexFemale);
        etUserAge = (EditText) findViewById(R.id.etUserAge);
        etUserTel = (EditText) findViewById(R.id.etUserTel);
        etUserIdNo = (EditText) findViewById(R.id.etUserIdNo);
        etPrimaryDiagnosis = (EditText) findViewById(R.id.etPrimaryDiagnosis);
        tvPrimaryDiagnosisTextCount = (TextView) findViewById(R.id.tvPrimaryDiagnosisTextCount);
        etSymptomDesc = (EditText) findViewById(R.id.etSymptomDesc);
        tvSymptomDescCount = (TextView) findViewById(R.id.tvSymptomDescCount);
        mGlImages = (GridLayout) findViewById(R.id.mGlImages);
        etCodPurpose = (EditText) findViewById(R.id.etCodPurpose);
        tvCodPurposeCount = (TextView) findViewById(R.id.tvCodPurposeCount);
        btnInviteDoctor = (Button) findViewById(R.id.btnInviteDoctor);

        llytSearchPatient.setOnClickListener(view -> onSearchPatientClicked(view));
        rgUserSex.setOnCheckedChangeListener((group, checkedId) -> onSexChanged(group, checkedId));
        // Single-line fields get an effectively unlimited watcher, so only their content matters
        // to the enable check.
        etUserName.addTextChangedListener(new TextLengthWatcher(Integer.MAX_VALUE, length -> onUserNameChanged(length)));
        etUserAge.addTextChangedListener(new TextLengthWatcher(Integer.MAX_VALUE, length -> onUserAgeChanged(length)));
        etUserTel.addTextChangedListener(new TextLengthWatcher(Integer.MAX_VALUE, length -> onUserTelChanged(length)));
        etUserIdNo.addTextChangedListener(new TextLengthWatcher(Integer.MAX_VALUE, length -> onUserIdNoChanged(length)));
        // The three long fields wrap onto unlimited lines instead of scrolling sideways, and their
        // watchers cap input at 500.
        etPrimaryDiagnosis.setHorizontallyScrolling(false);
        etPrimaryDiagnosis.setMaxLines(Integer.MAX_VALUE);
        etPrimaryDiagnosis.addTextChangedListener(new TextLengthWatcher(500, length -> onPrimaryDiagnosisChanged(length)));
        etSymptomDesc.setHorizontallyScrolling(false);
        etSymptomDesc.setMaxLines(Integer.MAX_VALUE);
        etSymptomDesc.addTextChangedListener(new TextLengthWatcher(500, length -> onSymptomDescChanged(length)));
        etCodPurpose.setHorizontallyScrolling(false);
        etCodPurpose.setMaxLines(Integer.MAX_VALUE);
        etCodPurpose.addTextChangedListener(new TextLengthWatcher(500, length -> onCodPurposeChanged(length)));
        // With an empty list this draws only the add tile and three blank fillers.
        setGlImages();
        btnInviteDoctor.setOnClickListener(view -> onInviteDoctorClicked(view));

        // All fields start empty, so this leaves the button disabled until input arrives.
        enableSubmitButton();

        // 是否从会诊订单 进入
        if (!StringUtil.isEmpty(mConsultId)) {
            // A consultId means an existing order. requestConsultOrderDetail falls back to
            // prefillPatientInfo when the fetch fails or returns no record.
            requestConsultOrderDetail();
        } else {
            prefillPatientInfo();
        }
    }

    private void openAlbum() {
        // Read storage, write storage and camera must all be granted before the picker opens.
        int permissionStatusReadExtrnalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionStatusWriteExtrnalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionStatusCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionStatusReadExtrnalStorage == PackageManager.PERMISSION_GRANTED &&
                permissionStatusWriteExtrnalStorage == PackageManager.PERMISSION_GRANTED &&
                permissionStatusCamera == PackageManager.PERMISSION_GRANTED) {

            // The grid holds at most 9 images. At the cap only a hint is shown.
            if (mUploadFiles.size() >= 9) {
                ToastUtils.showHint(this, "最多只能选择9张照片");
            } else {
                // The picker is limited to JPEG and PNG, and captures go through the app's
                // ".medicareMain.fileprovider" authority. onActivityResult reads the chosen paths
                // under REQUEST_CODE_CHOOSE.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .e(true).j(9 - mUploadFiles.size())
                        .c(true)
                        .captureStrategy(new CaptureStrategy(true, this.getPackageName() + ".medicareMain.fileprovider"))
                        .g(DensityUtil.dip2px(80))
                        .m(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .b(true)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .f(REQUEST_CODE_CHOOSE);
            }
        } else {
            // Android returns false here both before the first request and after "don't ask
            // again". In those cases the system prompt is requested; after an ordinary denial the
            // settings dialog is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 申请读写存储及摄像头权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 110);
            } else {
                // 引导前往设置中授权
                showAuthDialog();
            }
        }
    }

    /**
     * Request code 110 matches the one openAlbum uses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            // Only when all three permissions come back granted is openAlbum re-entered, and it
            // now passes its check. A shorter result array counts as denied.
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "you denied the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any of the three screens are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // New paths are appended to the existing list and skipped when UploadFiles
                // equality finds them already present.
                isModified = true;
                // 原图路径
                List<String> pathLists = Matisse.obtainPathResult(data);
                if (pathLists != null) {
                    for (int i = 0; i < pathLists.size(); i++) {
                        UploadFiles mUploadFiles1 = new UploadFiles();
                        mUploadFiles1.setPath(pathLists.get(i));
                        if (!mUploadFiles.contains(mUploadFiles1)) {
                            mUploadFiles.add(mUploadFiles1);
                        }
                    }
                }

                // Any non-empty list marks uploads pending, even if it holds only earlier remote
                // images. The button stays off until the progress callback reports completion.
                if (mUploadFiles.size() > 0) {
                    mUpdateImageSuccess = false;
                } else {
                    mUpdateImageSuccess = true;
                }
                checkSubmitEnable();
                setGlImages();

                // 上传多张图片
                mImageUpdate.update(mUploadFiles, (tatal, success, failure, unUpdate) -> {
                    InquiryLogs.d("上传总进度：" + "tatal:" + tatal + "   success:" + success +
                            "   failure:" + failure + "   unUpdate:" + unUpdate);
                    if (tatal <= (success + failure)) {
                        mUpdateImageSuccess = true;

                    } else {
                        mUpdateImageSuccess = false;

                    }
                    // Button state is applied on the UI thread because the callback touches views.
                    runOnUiThread(() -> checkSubmitEnable());

                });
            } else if (requestCode == REQUEST_CODE_SEARCH_PATIENT) {
                // Every identity field is overwritten, and an empty value clears the field instead
                // of keeping the old text.
                if (data != null && data.getExtras() != null) {
                    String userName = data.getExtras()
                            .getString("userName");
                    String userSex = data.getExtras()
                            .getString("");
                    String userAge = data.getExtras()
                            .getString("userAge");
                    String userTel = data.getExtras()
                            .getString("");
                    String userIdNo = data.getExtras()
                            .getString("");
                    if (!StringUtil.isEmpty(userName)) {
                        etUserName.setText(userName);
                    } else {
                        etUserName.setText("");
                    }

                    // Anything that isSexFemale rejects, including null, selects male.
                    if (StringUtil.isSexFemale(userSex)) {
                        rbUserSexFemale.setChecked(true);
                    } else {
                        rbUserSexMale.setChecked(true);
                    }

                    if (!StringUtil.isEmpty(userAge)) {
                        etUserAge.setText(userAge);
                    } else {
                        etUserAge.setText("");
                    }

                    if (!StringUtil.isEmpty(userTel)) {
                        etUserTel.setText(userTel);
                    } else {
                        etUserTel.setText("");
                    }

                    if (!StringUtil.isEmpty(userIdNo)) {
                        etUserIdNo.setText(userIdNo);
                    } else {
                        etUserIdNo.setText("");
                    }

                }
            } else if (requestCode == REQUEST_CODE_INVITE_DOCTOR) {
                // InviteDoctorActivity returns the consultation order number. The refetch shows
                // the server's copy without falling back to patient info.
                if (data != null && data.getExtras() != null) {
                    mConsultId = data.getExtras().getString("consultId");
                    requestConsultOrderDetail2();
                }
            }
        }
    }

    /**
     * 设置会诊申请单数据显示
     */
    private void prefillConsultationOrder() {
        // Only non-empty record fields overwrite the views, so existing text survives blanks.
        // setText fires the watchers and sets isModified, which is why callers reset it
        // afterwards.
        if (mConsultationOrderDetail == null || mConsultationOrderDetail.getRecord() == null) {
            return;
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserName())) {
            etUserName.setText(mConsultationOrderDetail.getRecord().getUserName());
        }
        if (StringUtil.isSexFemale(mConsultationOrderDetail.getRecord().getUserSex())) {
            rbUserSexFemale.setChecked(true);
        } else {
            rbUserSexMale.setChecked(true);
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserAge())) {
            etUserAge.setText(mConsultationOrderDetail.getRecord().getUserAge());
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserTel())) {
            etUserTel.setText(mConsultationOrderDetail.getRecord().getUserTel());
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserIdNo())) {
            etUserIdNo.setText(mConsultationOrderDetail.getRecord().getUserIdNo());
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getPrimaryDiagnosis())) {
            etPrimaryDiagnosis.setText(mConsultationOrderDetail.getRecord().getPrimaryDiagnosis());
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getSymptomDesc())) {
            etSymptomDesc.setText(mConsultationOrderDetail.getRecord().getSymptomDesc());
        }
        // Stored images replace the list as remote-only entries with status "1". Because their
        // local path is empty, setGlImages loads them through Glide.
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getImgUrl())) {
            String[] imgUrl = mConsultationOrderDetail.getRecord().getImgUrl().split(",");
            if (mUploadFiles == null) {
                mUploadFiles = new ArrayList<>();
            } else {
                mUploadFiles.clear();
            }
            for (int i = 0; i < imgUrl.length; i++) {
                if (!StringUtil.isEmpty(imgUrl[i])) {
                    UploadFiles mUploadFiles1 = new UploadFiles();
                    mUploadFiles1.setRemotePath(imgUrl[i]);
                    mUploadFiles1.setStatus("1");
                    mUploadFiles.add(mUploadFiles1);
                }
            }
            setGlImages();
        }
        if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodPurpose())) {
            etCodPurpose.setText(mConsultationOrderDetail.getRecord().getCodPurpose());
        }
    }

    /**
     * 设置复诊单患者信息
     */
    private void prefillPatientInfo() {
        // Fills only the patient identity fields; diagnosis, symptoms, images and purpose stay as
        // they are.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null) {
            return;
        }
        // 病历信息
        if (!StringUtil.isEmpty(mOrderDetail.getRecord().getUserName())) {
            etUserName.setText(mOrderDetail.getRecord().getUserName());
        }
        if (StringUtil.isSexFemale(mOrderDetail.getRecord().getUserSex())) {
            rbUserSexFemale.setChecked(true);
        } else {
            rbUserSexMale.setChecked(true);
        }
        if (!StringUtil.isEmpty(mOrderDetail.getRecord().getUserAge())) {
            etUserAge.setText(mOrderDetail.getRecord().getUserAge());
        }
        if (!StringUtil.isEmpty(mOrderDetail.getRecord().getUserTel())) {
            etUserTel.setText(mOrderDetail.getRecord().getUserTel());
        }
        if (!StringUtil.isEmpty(mOrderDetail.getRecord().getUserIdNo())) {
            etUserIdNo.setText(mOrderDetail.getRecord().getUserIdNo());
        }
    }

    /**
     * 会诊申请单填写信息
     */
    private void requestConsultOrderDetail() {
        // The parameter map comes from TextHelper.showDialogReturnMap, and both callbacks call
        // dismissDialog.
        TreeMap<String, Object> paramsMap = TextHelper.showDialogReturnMap(this);
        paramsMap.put("orderNo", mConsultId);

        NetRequest.doPostRequest("/consult/getCodInfo", paramsMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                // A failed fetch still leaves the form usable by filling what the inquiry order
                // offers.
                prefillPatientInfo();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                ConsultationOrderDetail consultationOrderDetail = (ConsultationOrderDetail) response.getParam();
                if (consultationOrderDetail == null || consultationOrderDetail.getRecord() == null) {
                    prefillPatientInfo();
                } else {
                    // A record is applied only when it passes TextHelper.isOrderStatus. Otherwise
                    // the form is left untouched.
                    if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                        mConsultationOrderDetail = consultationOrderDetail;
                        prefillConsultationOrder();
                        // Reset after prefilling because setText triggered the watchers that set
                        // the flag.
                        isModified = false;
                    } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                        mConsultationOrderDetail = consultationOrderDetail;
                        prefillConsultationOrder();
                        isModified = false;
                    }
                }
            }
        }, false, ConsultationOrderDetail.class);

    }

    /**
     * 请求会诊单详情
     */
    private void requestConsultOrderDetail2() {
        // Same request as requestConsultOrderDetail, but an error or empty reply keeps the user's
        // current entries rather than refilling from the inquiry order.
        TreeMap<String, Object> paramsMap = TextHelper.showDialogReturnMap(this);
        paramsMap.put("orderNo", mConsultId);

        NetRequest.doPostRequest("/consult/getCodInfo", paramsMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                ConsultationOrderDetail consultationOrderDetail = (ConsultationOrderDetail) response.getParam();
                if (consultationOrderDetail != null && consultationOrderDetail.getRecord() != null) {
                    if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                        mConsultationOrderDetail = consultationOrderDetail;
                        prefillConsultationOrder();
                        isModified = false;
                    } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                        mConsultationOrderDetail = consultationOrderDetail;
                        prefillConsultationOrder();
                        isModified = false;
                    }
                }
            }
        }, false, ConsultationOrderDetail.class);

    }

    /**
     * Shown after an earlier denial. Confirming opens this app's system settings page through
     * simpleSetting, and cancelling does nothing.
     */
    private void showAuthDialog() {
        CommonTwoBtnDialog authDialog = new CommonTwoBtnDialog(this, 0);
        authDialog.setContent("", "添加图片需要申请使用照片读写及摄像头权限，是否前往手机设置中授权？", "", "");
        authDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {

            @Override
            public void onPositive() {
                simpleSetting(ConsultationApplyActivity.this);
            }

            @Override
            public void onNegative() {
            }
        });
        authDialog.show();
    }

    /**
     * The positive choice saves a draft and finishes only if saving succeeds. The negative choice
     * discards the edits and finishes at once.
     */
    private void showConfirmDialog() {
        CommonTwoBtnDialogTwo commonDialog = new CommonTwoBtnDialogTwo(this, 0);
        commonDialog.setContent("", "是否保存已填写信息？", "", "");
        commonDialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {

            @Override
            public void onPositive() {
                storeTempConsultation();
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
        commonDialog.show();
    }

    /**
     * Builds the draft from raw view text and carries over server-side fields of a loaded order,
     * such as its ids, times and invited doctors.
     */
    private void storeTempConsultation() {
        TreeMap<String, Object> paramsMap = TextHelper.showDialogReturnMap(this);
        paramsMap.put("consultType", mConsultType);
        if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getId())) {
                paramsMap.put("", mConsultationOrderDetail.getRecord().getId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getParentId())) {
                paramsMap.put("parentId", mConsultationOrderDetail.getRecord().getParentId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodStartTime())) {
                paramsMap.put("codStartTime", mConsultationOrderDetail.getRecord().getCodStartTime());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodEndTime())) {
                paramsMap.put("codEndTime", mConsultationOrderDetail.getRecord().getCodEndTime());
            }
            if (mConsultationOrderDetail.getDoctors() != null
                    && !mConsultationOrderDetail.getDoctors().isEmpty()) {
                // Doctors with docType "1" are removed from the loaded detail's own list, not from
                // a copy, before the remainder is sent as inviteDoctors.
                Iterator<ConsultationDoctor> it = mConsultationOrderDetail.getDoctors().listIterator();
                while (it.hasNext()) {
                    ConsultationDoctor consultationDoctor = it.next();
                    if (TextUtils.equals(consultationDoctor.getDocType(), "1")) {
                        it.remove();
                    }
                }
                paramsMap.put("inviteDoctors", mConsultationOrderDetail.getDoctors());
            }
        }
        // Text is sent untrimmed here, unlike onInviteDoctorClicked.
        paramsMap.put("userName", etUserName.getText().toString());
        paramsMap.put("userAge", etUserAge.getText().toString());
        String userSex; // 性别 1男/2女
        if (rgUserSex.getCheckedRadioButtonId() == R.id.rbUserSexFemale) {
            userSex = "2"; // 女
        } else {
            userSex = "1"; // 男
        }
        paramsMap.put("", userSex);
        paramsMap.put("", etUserIdNo.getText().toString());
        paramsMap.put("", etUserTel.getText().toString());
        paramsMap.put("primaryDiagnosis", etPrimaryDiagnosis.getText().toString());
        paramsMap.put("symptomDesc", etSymptomDesc.getText().toString());
        paramsMap.put("imgUrl", getImageUrls());
        paramsMap.put("codPurpose", etCodPurpose.getText().toString());
        // config
        paramsMap.put("deptId", UserHelper.getInstance().getDeptId());
        paramsMap.put("deptName", UserHelper.getInstance().getDeptName());

        NetRequest.doPostRequest("/consult/storeTempCod", paramsMap, new Callback() {

            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // A null param counts as failure, and the screen stays open. Any other reply
                // finishes the activity.
                if (response.getParam() == null) {
                    showToast("暂存会诊信息失败");
                    return;
                }
                finish();

            }

        }, false, Object.class);

    }

    /**
     * Rebuilds the grid from mUploadFiles: one tile per image, then the add tile, then blank
     * fillers so that at least four tiles show. Margins assume four columns.
     */
    public void setGlImages() {
        mGlImages.removeAllViews();
        // Tile edge in dp, converted to pixels for each layout.
        int size = 60;
        int i;
        for (i = 0; i < mUploadFiles.size(); i++) {
            mImgIndex = i;
            final UploadFiles mUploadFiles1 = mUploadFiles.get(i);
            GridLayout.LayoutParams layoutParams;
            ProgressImageView progressImageView = new ProgressImageView(this);
            progressImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tip is the local path, or the remote path for remote entries, so a probe
            // carrying it in both fields lets UploadFiles equality find the entry to remove.
            progressImageView.setOnDeleteClickListener(new ProgressImageView.OnDeleteClickListener() {

                @Override
                public void onDelete(String tip) {
                    UploadFiles mUploadFiles1 = new UploadFiles();
                    mUploadFiles1.setPath(tip);
                    mUploadFiles1.setRemotePath(tip);
                    mUploadFiles.remove(mUploadFiles1);
                    setGlImages();
                }
            });
            progressImageView.showDelete(true);
            progressImageView.setRadius(DensityUtil.dip2px(12f));
            layoutParams = new GridLayout.LayoutParams(
                    new ViewGroup.LayoutParams(DensityUtil.dip2px(size), DensityUtil.dip2px(size)));
            // Indices above 3 start the second row and beyond. For example, index 4 gets an 18dp
            // top margin and, since 4 % 4 == 0, no left margin.
            if (i > 3) {
                layoutParams.topMargin = DensityUtil.dip2px(18f);
            } else {
                layoutParams.topMargin = DensityUtil.dip2px(0f);
            }

            if (i % 4 != 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(18f);
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(0f);
            }

            progressImageView.setLayoutParams(layoutParams);
            // An entry with no local path is remote and loads through Glide; an entry with neither
            // path gets a tile with no image.
            if (StringUtil.isEmpty(mUploadFiles1.getPath())) {
                // 远程图片
                if (!StringUtil.isEmpty(mUploadFiles1.getRemotePath())) {
                    progressImageView.setTip(mUploadFiles1.getRemotePath());
                    Glide.with(this).load(mUploadFiles1.getRemotePath()).into(progressImageView);
                }
            } else {
                // 本地存在图片
                progressImageView.setTip(mUploadFiles1.getPath());

                // Local images are compressed by Luban before display. On error the original file
                // is decoded instead.
                Luban.with(this).p(mUploadFiles1.getPath()) // 传入要压缩的图片
                        .l(100)
                        .filter(new CompressionPredicate() { // 设置忽略压缩格式
                            // GIFs and empty paths are excluded from compression.
                            @Override
                            public boolean apply(String path) {
                                // gif 不压缩
                                return !(TextUtils.isEmpty(path) ||
                                        path.toLowerCase().endsWith(".gif"));
                            }

                        })
                        .setCompressListener(new OnCompressListener() { // 返回压缩图片
                            // 开始压缩
                            @Override
                            public void onStart() {
                            }

                            // 成功压缩
                            @Override
                            public void onSuccess(File file) {
                                progressImageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                            }

                            // 出现错误
                            @Override
                            public void onError(Throwable e) {
                                progressImageView.setImageBitmap(BitmapFactory.decodeFile(mUploadFiles1.getPath()));
                            }

                        })
                        .m();
            }
            // The view is stored on its entry so the click handler can match the tapped view back
            // to an index.
            mUploadFiles.get(i).setProgressImageView(progressImageView);
            mGlImages.addView(progressImageView);

            progressImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer list prefers each entry's local path over its remote one. The
                    // index is found by identity of the tapped view.
                    ArrayList<String> mImageLists = new ArrayList<>();
                    for (int j = 0; j < mUploadFiles.size(); j++) {
                        if (TextUtils.isEmpty(mUploadFiles.get(j).getPath())) {
                            mImageLists.add(mUploadFiles.get(j).getRemotePath());
                        } else {
                            mImageLists.add(mUploadFiles.get(j).getPath());
                        }
                        if (mUploadFiles.get(j).getProgressImageView() == v) {
                            mImgIndex = j;
                        }
                    }
                    Intent intent = new Intent(ConsultationApplyActivity.this, ShowImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list_image", mImageLists);
                    bundle.putInt("index", mImgIndex);
                    bundle.putString("title", "");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                }
            });
        }

        // The add tile sits at index i, which now equals the list size, so it follows the same
        // margin rules; with 4 images it opens the second row.
        ProgressImageView progressImageView = new ProgressImageView(this);
        // Set to full progress, the same value given to the blank fillers.
        progressImageView.setProgress(progressImageView.getTotalProgress());
        progressImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(
                new ViewGroup.LayoutParams(DensityUtil.dip2px(size), DensityUtil.dip2px(size)));
        if (i > 3) {
            layoutParams.topMargin = DensityUtil.dip2px(18f);
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(0f);
        }
        if (i % 4 != 0) {
            layoutParams.leftMargin = DensityUtil.dip2px(18f);
        } else {
            layoutParams.leftMargin = DensityUtil.dip2px(0f);
        }
        progressImageView.setLayoutParams(layoutParams);
        progressImageView.setImageResource(R.drawable.inquiry_sympton_add_image);
        mGlImages.addView(progressImageView);


        // Fillers pad short lists, e.g. 1 image gives 2 fillers. They have no image and no click
        // listener.
        if (mUploadFiles.size() < 3) {
            for (int J = 0; J < 3 - mUploadFiles.size(); J++) {
                ProgressImageView progressImageView2 = new ProgressImageView(this);
                progressImageView2.setProgress(progressImageView2.getTotalProgress());
                GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(
                        new ViewGroup.LayoutParams(DensityUtil.dip2px(size), DensityUtil.dip2px(size)));
                layoutParams2.leftMargin = DensityUtil.dip2px(18f);
                progressImageView2.setLayoutParams(layoutParams2);
                mGlImages.addView(progressImageView2);
            }
        }

    }

    /**
     * 跳转到系统应用管理界面
     */
    public void simpleSetting(Context context) {
        // Opens this app's details page in system settings. If starting it throws, the general
        // settings screen opens instead.
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and above pass the package as a "package:" URI on the app-details action.
            // Older versions use the settings app's component with the package in an extra.
            if (Build.VERSION.SDK_INT >= 9) {
                //Android 2.3（API 9）以上，包名放在Uri中
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= 8) {
                //Android 2.2（API 8）及以下，包名放在intent的extra中
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


}
