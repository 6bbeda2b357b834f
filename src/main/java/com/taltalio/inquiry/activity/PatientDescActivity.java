/*
 * Collects a patient's symptom description, optional photos and consent, then submits a
 * consultation order for the doctor passed in the launching intent. onCreate reads the doctor,
 * consult type and optional schedule, wires the views through doInitView, optionally loads symptom
 * tags, and fetches the current user to show as the patient. Picked or history images live in
 * mUploadFiles, which setGlImages redraws as a thumbnail grid and which is handed to ImageUpdate,
 * whose progress callback sets mUpdateImageSuccess; checkSubmitEnable mirrors that flag on the
 * submit button. submitSymptom validates the input, posts the order with the images' remote paths,
 * and routes to payment or chat from the returned status. Tapping the name lets the user switch to
 * another related patient.
 */
package com.taltalio.inquiry.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.bottomselectdialog2.SingleSelectDialog;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.CommonRecycleViewAdapter;
import com.taltalio.inquiry.adapter.RelationAdapter;
import com.taltalio.inquiry.adapter.ZzTagAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.bean.Relation;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.bean.UploadFiles;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.bean.ZzTagEntity;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiFilter;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.DensityUtil;
import com.taltalio.inquiry.utils.ImageUpdate;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.PatientDesc;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.GlideEngine;
import com.taltalio.inquiry.weight.ProgressImageView;
import com.taltalio.inquiry.weight.ReboundScrollView;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PatientDescActivity extends BaseActivity {
    /**
     * Request codes passed to the image picker and to startActivityForResult for the history list;
     * onActivityResult tells the two results apart by them.
     */
    private final static int REQUEST_CODE_CHOOSE = 101;
    private final static int REQUEST_CODE_HISYORY = 102;
    Doctor mDoctorDetail;
    String mConsultType;
    /**
     * Shared list of the selected images in display order; setGlImages, onActivityResult,
     * setHistory and getImageUrls all read or rebuild it, and its size is checked against the cap
     * of 9 in openAlbum.
     */
    List<UploadFiles> mUploadFiles = new ArrayList<>();
    ImageUpdate mImageUpdate;
    /**
     * True while a submission request is in flight; submitSymptom returns at once while it is set,
     * and both request callbacks clear it.
     */
    boolean mLoading = false;
    /**
     * False while picked images are still uploading; checkSubmitEnable disables the submit button
     * and shows the uploading label whenever it is false.
     */
    boolean mUpdateImageSuccess = true;

    ReboundScrollView scrollView;
    RecyclerView rvZzTag;
    GridLayout mGlImages;
    TextView mTvName;
    TextView mTvDescNum;
    EditText mEtDesc;
    Button mSubmit;
    TextView mTvImageTip;
    CheckBox cbProtocol;
    TextView mTvHistory;
    TextView mTvDesc;
    TextView mTvRuleTip;

    LinearLayout mLinDescTip0;
    LinearLayout mLinDescTip;
    LinearLayout mLinDescTip2;
    private Schedule mSchedule;

    ZzTagAdapter zzTagAdapter;
    private List<ZzTagEntity> zzTagEntityList;
    /**
     * Set by dealDescEdittext to whether any symptom tag is currently chosen.
     */
    boolean hasChoose;
    /**
     * History entry returned from the history list; setHistory copies its text and images into the
     * form.
     */
    History mHistory;

    public static Intent getIntent(Context context, Doctor doctor, String consultType) {
        return getIntent(context, doctor, consultType, null);
    }

    /**
     * The schedule extra is put only when one is given, and onCreate checks for its presence, so
     * mSchedule stays null when the three-argument overload is used.
     */
    public static Intent getIntent(Context context, Doctor doctor, String consultType, Schedule schedule) {
        Intent intent = new Intent(context, PatientDescActivity.class);
        intent.putExtra("doctor", doctor);
        intent.putExtra("consultType", consultType);
        if (schedule != null) {
            intent.putExtra("schedule", schedule);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_patient_desc);
        // The doctor extra is required: submitSymptom and getZzTagList dereference mDoctorDetail
        // without a null check.
        mDoctorDetail = (Doctor) this.getIntent().getSerializableExtra("doctor");
        mConsultType = getIntent().getStringExtra("consultType");
        if (getIntent().getSerializableExtra("schedule") != null) {
            mSchedule = (Schedule) getIntent().getSerializableExtra("schedule");
        }
        mImageUpdate = new ImageUpdate(PatientDescActivity.this);
        rvZzTag = (RecyclerView) findViewById(R.id.rv_zz_tag);
        mGlImages = (GridLayout) findViewById(R.id.gl_images);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
        mTvDescNum = (TextView) this.findViewById(R.id.tv_desc_num);
        mTvHistory = (TextView) this.findViewById(R.id.tv_history);
        mEtDesc = (EditText) this.findViewById(R.id.et_desc);
        mTvDesc = (TextView) this.findViewById(R.id.tv_desc);
        EmojiFilter emojiFilter = new EmojiFilter();
        // Emoji input is filtered out and the description is capped at 100 characters, which the
        // counter in the text watcher relies on.
        mEtDesc.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(100)});
        mEtDesc.setFocusable(true);
        mEtDesc.setFocusableInTouchMode(true);     //设置触摸聚焦
        mEtDesc.requestFocus();                       //请求焦点
        mSubmit = (Button) this.findViewById(R.id.btn_submit);
        mTvImageTip = (TextView) this.findViewById(R.id.tv_addimage_tip);
        scrollView = (ReboundScrollView) this.findViewById(R.id.scrollView);
        cbProtocol = (CheckBox) this.findViewById(R.id.cb_protocol);
        mTvRuleTip = (TextView) findViewById(R.id.tv_desc_rule_tip);

        mLinDescTip0 = (LinearLayout) findViewById(R.id.lin_patient_desc_tip0);
        mLinDescTip = (LinearLayout) findViewById(R.id.lin_patient_desc_tip);
        mLinDescTip2 = (LinearLayout) findViewById(R.id.lin_patient_desc_tip2);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvImageTip.getLayoutParams();
        // Pushes the empty-grid tip right by a third of the screen width; on a screen 1080 px wide
        // the margin is 360 px.
        layoutParams.leftMargin = DensityUtil.getScreenWidth(this) / 3;
        mTvImageTip.setLayoutParams(layoutParams);
        // doInitView must run after all the findViewById calls above, because it attaches
        // listeners to these views and draws the image grid into mGlImages.
        doInitView();
        //是否开启主诉选项功能，开启则展示...
        if (getResources().getBoolean(R.bool.inquiry_patient_des_tag)) {
            initZzRvAndData();
        }
        // Shows a loading dialog and fills the patient name once the account info arrives.
        getUserInfo();
    }

    private void openAlbum() {
        // All three permissions are checked together; if any one is missing, the code requests
        // them or shows the settings dialog instead of opening the picker.
        int flagStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int flagWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int flagCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (flagStorage != PackageManager.PERMISSION_GRANTED || flagWrite != PackageManager.PERMISSION_GRANTED || flagCamera != PackageManager.PERMISSION_GRANTED) {
            // 第一次申请权限被用户拒绝
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Request code 110 must match the check in onRequestPermissionsResult. The system
            // prompt is requested while no rationale is due, as on the first tap; once the user
            // has refused it, showAuthDialog sends the user to the app settings.
            if (!shouldShow) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 110);
            } else {
                showAuthDialog();
            }
        } else {
            // Nine is the overall cap on images, counted across earlier picks and history images
            // alike.
            if (mUploadFiles.size() >= 9) {
                ToastUtils.showHint(this, "最多只能选择9张照片");
                return;
            }

            // The authority string must match a FileProvider declared for this package, since
            // photos taken with the camera are written through it.
            CaptureStrategy captureStrategy = new CaptureStrategy(true, getPackageName() + ".medicareMain.fileprovider");

            // The picker is told how many more images fit: with 4 already chosen, 9 - 4 = 5 is
            // passed on. Its result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(PatientDescActivity.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//显示选择照片的类型，JPEG、PNG
                    .e(true)//显示照片或视频
                    .j(9 - mUploadFiles.size()) // 添加选择照片的最大数量
                    .c(true)//开启相机
                    .captureStrategy(captureStrategy) //相机
                    .g(DensityUtil.dip2px(80))//缩略图的像素
                    .m(-1)
                    .b(true)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .f(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            // The length check covers an interrupted request, for which Android delivers empty
            // arrays; only when all three are granted does the picker open again through
            // openAlbum.
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "you denied the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 系统设置授权
     *
     * @param context 上下文
     */
    public void simpleSetting(Context context) {
        // Opens this app's details page in system settings so the user can grant refused
        // permissions; if that page cannot be started, the general settings screen is opened
        // instead.
        Intent localIntent = new Intent();
        try {
            //调转到系统权限设置页面
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Release 9 and later use the app-details settings action with a package URI; older
            // releases target the settings app's installed-app activity with the package name as
            // an extra.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
        } catch (Exception e) {
            //直接跳转至系统首页
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Reached when a rationale is due for the storage permission, that is after an earlier
     * refusal; confirming calls simpleSetting, and cancelling does nothing.
     */
    private void showAuthDialog() {
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(this, 0);
        commonTwoBtnDialog.setContent("温馨提示", "添加图片需要申请使用照片读写及摄像头权限，是否前往手机设置中授权？", "取消", "确定");
        commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                simpleSetting(PatientDescActivity.this);
            }

            @Override
            public void onNegative() {

            }
        });
        commonTwoBtnDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Each returned path is wrapped as an UploadFiles and appended; an entry that
            // List.contains already finds is skipped, so picking the same photo twice does not add
            // it again.
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null) {
                for (int i = 0; i < mSelected.size(); i++) {
                    UploadFiles files = new UploadFiles();
                    files.setPath(mSelected.get(i));
                    //去重
                    if (!mUploadFiles.contains(files)) {
                        mUploadFiles.add(files);
                    }
                }
            }
            // Any image in the list marks uploads as pending before the upload starts, so the
            // button is disabled right away.
            if (mUploadFiles.size() > 0) {
                mUpdateImageSuccess = false;
            } else {
                mUpdateImageSuccess = true;
            }
            checkSubmitEnable();
            setGlImages();
            // The whole list is handed to ImageUpdate again, including entries from earlier picks
            // and from history.
            mImageUpdate.update(mUploadFiles, new ImageUpdate.OnImageUpdateListener() {
                @Override
                public void onUpdate(int tatal, int mSuccess, int failure, int unUpdate) {
                    InquiryLogs.d("上传总进度：" + "tatal:" + tatal + "   success:" + mSuccess + "   failure:" + failure + "   unUpdate:" + unUpdate);
                    // Uploads count as finished once successes plus failures reach the total, so
                    // failed images do not keep the button disabled: total 3, success 2, failure 1
                    // gives 3 <= 3 and enables it.
                    if (tatal <= mSuccess + failure) {
                        mUpdateImageSuccess = true;
                    } else {
                        mUpdateImageSuccess = false;
                    }
                    // checkSubmitEnable touches the button, so it is posted to the UI thread
                    // instead of running on whichever thread delivered the progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkSubmitEnable();
                        }
                    });
                }
            });
        } else if (requestCode == REQUEST_CODE_HISYORY && resultCode == RESULT_OK) {
            // The history page returns the chosen entry inside a bundle stored under "bundle";
            // setHistory then replaces the form's text and images.
            Bundle bundle = data.getBundleExtra("bundle");
            mHistory = (History) bundle.getSerializable("history");
            setHistory();
        }
    }

    /**
     * Index of the thumbnail passed to the image viewer; the click handler recomputes it by
     * matching the clicked view, because the drawing loop leaves it at the last index.
     */
    private int mImgIndex;

    /**
     * Rebuilds the whole grid from mUploadFiles: one thumbnail per image, then the add tile, then
     * blank tiles so that at least four cells are drawn. Every cell is 60 dp square, and margins
     * follow a pattern of four cells per row.
     */
    public void setGlImages() {
        mGlImages.removeAllViews();
        if (mUploadFiles.size() > 0) {
            mTvImageTip.setVisibility(View.GONE);
        } else {
            mTvImageTip.setVisibility(View.VISIBLE);
        }

        int i = 0;
        for (; i < mUploadFiles.size(); i++) {
            mImgIndex = i;
            UploadFiles files = mUploadFiles.get(i);
            ProgressImageView progressImageView = new ProgressImageView(this);
            progressImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Deleting builds a probe entry whose local and remote paths both equal the tile's
            // tag, removes the first entry in the list equal to it, then redraws the grid.
            progressImageView.setOnDeleteClickListener(new ProgressImageView.OnDeleteClickListener() {
                @Override
                public void onDelete(String tag) {
                    UploadFiles uploadFiles = new UploadFiles();
                    uploadFiles.setPath(tag);
                    uploadFiles.setRemotePath(tag);
                    mUploadFiles.remove(uploadFiles);
                    setGlImages();
                }
            });
            progressImageView.showDelete(true);
            progressImageView.setRadius(DensityUtil.dip2px(12));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
            // Cells from index 4 onward get an 18 dp top gap, and cells whose index is not a
            // multiple of 4 get an 18 dp left gap: index 5 gets both, index 4 only the top gap,
            // index 2 only the left gap.
            if (i > 3) {
                layoutParams.topMargin = DensityUtil.dip2px(18);
            } else {
                layoutParams.topMargin = DensityUtil.dip2px(0);
            }
            if (i % 4 != 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(18);
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(0);
            }
            progressImageView.setLayoutParams(layoutParams);
            String path;
            // Entries without a local path, such as those added by setHistory, are loaded from
            // their remote URL with Glide; an entry with neither path gets no image and no tip.
            if (StringUtil.isEmpty(files.getPath())) {
                if (!StringUtil.isEmpty(files.getRemotePath())) {
                    path = files.getRemotePath();
                    progressImageView.setTip(path);
                    Glide.with(this).load(path).into(progressImageView);
                }
            } else {
                path = files.getPath();
                progressImageView.setTip(path);
                // Local images are compressed only for the preview. The predicate excludes GIFs
                // and empty paths, and a compression error falls back to decoding the original
                // file.
                Luban.with(this).p(path)
                        .l(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String pathB) {
                                return !TextUtils.isEmpty(pathB) && !pathB.toLowerCase().endsWith(".gif");
                            }
                        }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        progressImageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressImageView.setImageBitmap(BitmapFactory.decodeFile(files.getPath()));
                    }
                }).m();
            }
            // Storing the view on its entry lets the click handler below find the tapped index by
            // comparing views.
            mUploadFiles.get(i).setProgressImageView(progressImageView);
            mGlImages.addView(progressImageView);
            progressImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the viewer's list from every entry in grid order, using the local
                    // path when present and otherwise the remote one.
                    ArrayList<String> mSelected = new ArrayList<>();
                    for (int i = 0; i < mUploadFiles.size(); i++) {
                        if (TextUtils.isEmpty(mUploadFiles.get(i).getPath())) {
                            mSelected.add(mUploadFiles.get(i).getRemotePath());
                        } else {
                            mSelected.add(mUploadFiles.get(i).getPath());
                        }
                        if (mUploadFiles.get(i).getProgressImageView() == v) {
                            mImgIndex = i;
                        }
                    }

                    Intent intent = new Intent(PatientDescActivity.this, ShowImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list_image", mSelected);
                    bundle.putInt("index", mImgIndex);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
        }
        // The add tile sits right after the thumbnails, at an index equal to the image count, and
        // follows the same margin rule; tapping it goes through openAlbum and its permission
        // checks.
        ProgressImageView progressImageView = new ProgressImageView(this);
        progressImageView.setProgress(progressImageView.getTotalProgress());
        progressImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        GridLayout.LayoutParams layoutParams1 = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
        if (i > 3) {
            layoutParams1.topMargin = DensityUtil.dip2px(18);
        } else {
            layoutParams1.topMargin = DensityUtil.dip2px(0);
        }
        if (i % 4 != 0) {
            layoutParams1.leftMargin = DensityUtil.dip2px(18);
        } else {
            layoutParams1.leftMargin = DensityUtil.dip2px(0);
        }
        progressImageView.setLayoutParams(layoutParams1);
        progressImageView.setImageResource(R.drawable.inquiry_sympton_add_image);
        mGlImages.addView(progressImageView);
        // With fewer than three images, 3 - size blank tiles without listeners are added: one
        // image gives its thumbnail, the add tile and two blanks, four cells in all; with three or
        // more images none are added.
        if (mUploadFiles.size() < 3) {
            for (int j = 0; j < 3 - mUploadFiles.size(); j++) {
                ProgressImageView progressImageView1 = new ProgressImageView(this);
            progressImageView1.setProgress(progressImageView1.getTotalProgress());
            GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60)));
            layoutParams2.leftMargin = DensityUtil.dip2px(18);
                progressImageView1.setLayoutParams(layoutParams2);
                mGlImages.addView(progressImageView1);
            }
        }
    }

    /**
     * The button state depends only on mUpdateImageSuccess; text length and the consent checkbox
     * are checked later, in submitSymptom.
     */
    private void checkSubmitEnable() {
        if (mUpdateImageSuccess) {
            mSubmit.setEnabled(true);
            mSubmit.setText("提交咨询");
        } else {
            mSubmit.setEnabled(false);
            mSubmit.setText("图片上传中");
        }
    }

    /**
     * 获取已上传的图片路径
     * 例："xxx,yyy,zzz"
     *
     * @return 已上传的图片路径
     */
    private String getImageUrls() {
        // Joins the remote paths of all entries with commas in list order, so remote paths a and b
        // give "a,b"; a comma is added only once the buffer is non-empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mUploadFiles.size(); i++) {
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(",");
            }
            UploadFiles uploadFiles = mUploadFiles.get(i);
            stringBuffer.append(uploadFiles.getRemotePath());
        }
        return stringBuffer.toString();
    }

    public void doInitView() {
        // For consult types "03" and "04" the hint changes and submit is enabled at once, in line
        // with submitSymptom, which skips the 10-character minimum for these types.
        if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
            mEtDesc.setHint("请描述您的问题");
            mSubmit.setEnabled(true);
            mSubmit.setText("提交咨询");
        }
        CommonTitleBarManager.Builder manager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white);
        TextView textView = TitleMiddlerViewUtil.createTextView(this, "提交咨询", R.color.inquiry_text_color_title_bar);
        manager.setMiddlerView(textView)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        // The history list is started for a result, which onActivityResult handles under
        // REQUEST_CODE_HISYORY.
        mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(HistoryListActivity.getIntent(PatientDescActivity.this), REQUEST_CODE_HISYORY);
            }
        });

        // Tapping the patient name loads the related patients and offers a switch.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRelationList();
            }
        });

        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  abc " shows 3/100; the 100-character
                // input filter keeps the raw length within the first branch.
                if (mEtDesc.getText().toString().length() <= 100) {
                    mTvDescNum.setText(s.toString().trim().length() + "/100");
                } else {
                    mTvDescNum.setText("100/100");
                }
                checkSubmitEnable();
            }
        });
        // Checking or unchecking the consent box only refreshes the button through
        // checkSubmitEnable.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> onProtocolCheckedChanged(buttonView, isChecked));
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSymptom();
            }
        });
        setGlImages();
        // By default only the second tip block is shown; when the resource flag below is set, the
        // first two blocks are shown instead, together with the clickable consent text.
        mLinDescTip0.setVisibility(View.GONE);


        mLinDescTip.setVisibility(View.GONE);
        mLinDescTip2.setVisibility(View.VISIBLE);
        //判断是否展开
        if (getResources().getBoolean(R.bool.inquiry_desc_tip_is_special)) {
            mLinDescTip0.setVisibility(View.VISIBLE);
            mLinDescTip.setVisibility(View.VISIBLE);
            mLinDescTip2.setVisibility(View.GONE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append(getString(R.string.inquiry_desc_rule_tip));
            // A fixed character range of the consent string becomes a link without underline.
            // Tapping it asks the host listener to open the consent page with the platform id and
            // the current session id; with no listener, nothing happens.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    //跳转h5
                    if (PatientTask.getInstance().getInquiryListener() != null) {
                        String platId = UrlConstant.PLAT_ID;
                        String sessionId = UserHelper.getInstance().getSessionId();
                        PatientTask.getInstance().getInquiryListener().openH5("/ihp/consult/index.html#/informedConsent?platId=" + platId + "&sessionId=" + sessionId, "知情同意书");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

            }, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRuleTip.setText(ssb);
            // The text is set again after the colour span is added, and LinkMovementMethod is what
            // lets the clickable span receive taps.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3D8BFB")), 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRuleTip.setMovementMethod(LinkMovementMethod.getInstance());
            mTvRuleTip.setText(ssb);

        }
    }

    private void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkSubmitEnable();
    }

    public void submitSymptom() {
        // Ignores repeat taps while a request is in flight.
        if (mLoading) {
            return;
        }
        // For types other than "03" and "04", the typed text must have at least 10 characters
        // after trimming.
        if (!"03".equals(mConsultType) && !"04".equals(mConsultType)) {
            if (mEtDesc.getText().toString().trim().length() < 10) {
                ToastUtils.showHint(this, "症状描述至少输入10字");
                return;
            }
        }

        if (!cbProtocol.isChecked()) {
            ToastUtils.showHint(this, "请阅读并同意知情同意书");
            scrollView.fullScroll(View.FOCUS_DOWN);
            return;
        }
        // mLoading is set only after validation passes, so a failed check leaves later taps
        // working.
        mLoading = true;
        // The request map comes from TextHelper.showDialogReturnMap, and every path through the
        // callbacks below calls dismissDialog.
        TreeMap<String, Object> maps = TextHelper.showDialogReturnMap(this);
        maps.put("deptId", mDoctorDetail.getDeptId());
        maps.put("deptName", mDoctorDetail.getDeptName());
        maps.put("doctorId", mDoctorDetail.getStaffId());
        maps.put("doctorName", mDoctorDetail.getName());
        maps.put("doctorProfessional", mDoctorDetail.getPostName());
        maps.put("hospId", mDoctorDetail.getPhospId());
        maps.put("hospName", mDoctorDetail.getPhospName());
        //cost
        if ("01".equals(mConsultType) || "03".equals(mConsultType)) {
            maps.put("money", mDoctorDetail.getCostsImage());
        } else if ("02".equals(mConsultType) || "04".equals(mConsultType)) {
            maps.put("money", mDoctorDetail.getCostsVideo());
        } else {
            maps.put("money", mDoctorDetail.getCostsTel());
            if ("09".equals(mConsultType) || "11".equals(mConsultType)) {
                maps.put("patientSignServiceTimesId", mDoctorDetail.getPatientSignServiceTimesId());
            }
        }

        // A schedule adds lock type "02", its number id, and a reservation time made of the date
        // and the interval start joined by one space.
        if (mSchedule != null) {
            maps.put("lockType", "02");
            maps.put("numberId", mSchedule.getId());
            maps.put("resTime", String.format("%s %s", mSchedule.getResDate(), mSchedule.getResTimeIntervalStart()));
        }
        maps.put("consultType", mConsultType);
        // The description sent is the tag sentence from mTvDesc, which is empty when no tag is
        // chosen, followed by the typed text.
        maps.put("symptomDesc", mTvDesc.getText().toString() + mEtDesc.getText().toString());
        maps.put("imgUrl", getImageUrls());
        maps.put("chatType", "1");
        NetRequest.doPostRequest("/consult/submissionSymptomDesc", maps, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                mLoading = false;
                if (TextUtils.equals(code, "220052")) {//信息未实名弹窗提示
                    if (PatientTask.getInstance().getInquiryListener() != null) {
                        PatientTask.getInstance().getInquiryListener().showUnsupportNotIdNoDialog(PatientDescActivity.this);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse object) {
                mLoading = false;
                // A missing param is treated as a failed order: a toast is shown and the form
                // stays open.
                if (object.getParam() == null) {
                    dismissDialog();
                    showToast("下单失败");
                    return;
                }
                PatientDesc patientDesc = (PatientDesc) object.getParam();
                if (patientDesc == null) {
                    dismissDialog();
                    showToast("下单失败");
                    return;
                }
                dismissDialog();
                // Status "0" opens payment with the order number and the consult record's hospital
                // id, or an empty id when there is no record, then closes this page. "1" to "3"
                // only show a toast and keep the form. "4" opens the team chat for the order and
                // closes this page only when the chat opens. Any other status does nothing
                // further.
                if (TextUtils.equals(patientDesc.getStatus(), "0")) {//去支付
                    if (patientDesc.getConsultRecord() != null) {
                        startActivity(PayActivity.getIntent(PatientDescActivity.this, patientDesc.getOrderNo(), patientDesc.getConsultRecord().getHospitalId()));
                    } else {
                        startActivity(PayActivity.getIntent(PatientDescActivity.this, patientDesc.getOrderNo(), ""));
                    }

                    finish();
                } else if (TextUtils.equals(patientDesc.getStatus(), "1")) {
                    showToast("存在一条未支付的咨询记录");
                } else if (TextUtils.equals(patientDesc.getStatus(), "2")) {
                    //待接诊
                    showToast("存在一条待接诊的咨询记录");
                } else if (TextUtils.equals(patientDesc.getStatus(), "3")) {
                    //问诊中
                    showToast("存在一条问诊中的咨询记录");
                } else if (TextUtils.equals(patientDesc.getStatus(), "4")) {
                    NimUIKitImpl.startChatting(PatientDescActivity.this, "", SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, patientDesc.getOrderNo(), new DoctorTask.OpenCallback() {
                        @Override
                        public void openSuccess() {
                            finish();
                        }

                        @Override
                        public void openFail(String msg) {
                            showToast(msg);
                        }
                    });
                }
            }
        }, false, PatientDesc.class);
    }

    /**
     * Fetches the account info and shows it as the patient. The session id is read before setUser
     * and written back after, so the stored session survives whatever the returned user carries.
     * Errors only close the dialog.
     */
    public void getUserInfo() {
        showDialog();
        NetRequest.doPostRequest("/user/account/info", null, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse object) {
                dismissDialog();
                if (object.getParam() != null) {
                    String sessionId = UserHelper.getInstance().getSessionId();
                    UserHelper.getInstance().setUser((UserPatient) object.getParam());
                    UserHelper.getInstance().setSessionId(sessionId);
                    mTvName.setText(UserHelper.getInstance().getUserInfo());
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * Loads the symptom tags for the doctor's hospital and department and appends them to the
     * adapter's data instead of replacing it. For "03" and "04", the tag label is shown only when
     * the adapter holds at least one tag.
     */
    public void getZzTagList() {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("hospId", mDoctorDetail.getPhospId());//院区
        maps.put("deptId", mDoctorDetail.getDeptId());//科室
        NetRequest.doPostRequest("/consult/getConsultSymptomDictList", maps, new Callback() {
            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse object) {
                if (object.getParam() != null) {
                    zzTagAdapter.getDatas().addAll((Collection<? extends ZzTagEntity>) object.getParam());
                }
                zzTagAdapter.notifyDataSetChanged();
                if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
                    //咨询内容的文字"方面的问题："
                    if (zzTagAdapter.getDatas().size() > 0) {
                        findViewById(R.id.tv_patient_desc_zz_tab_dec).setVisibility(View.VISIBLE);
                    }
                }
            }
        }, true, ZzTagEntity.class);
    }

    /**
     * Called only when the tag feature flag is set. It shows the list, lays tags out as
     * left-aligned rows that wrap, and starts the tag request.
     */
    public void initZzRvAndData() {
        rvZzTag.setVisibility(View.VISIBLE);
        zzTagEntityList = new ArrayList<>();
        zzTagAdapter = new ZzTagAdapter(this, zzTagEntityList);
        zzTagAdapter.setOnItemClickListener(new CommonRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // A tap toggles the tag's chosen flag in zzTagEntityList, redraws the list, and
                // rebuilds the sentence above the description.
                zzTagEntityList.get(position).setChoose(!zzTagEntityList.get(position).isChoose());
                zzTagAdapter.notifyDataSetChanged();
                dealDescEdittext();
            }
        });

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvZzTag.setLayoutManager(flexboxLayoutManager);
        rvZzTag.setAdapter(zzTagAdapter);
        getZzTagList();
    }

    /**
     * Builds an HTML sentence from the chosen tags: names A and B give the prefix, then a coloured
     * font tag holding "A、B", then the closing suffix. The sentence is shown only when at least
     * one tag is chosen.
     */
    public void dealDescEdittext() {
        hasChoose = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("我想向您咨询关于").append("<font color= #3D8BFB>");
        for (ZzTagEntity entity : zzTagEntityList) {
            if (entity.isChoose()) {
                stringBuilder.append(entity.getName()).append("、");
                hasChoose = true;
            }
        }

        // The trailing separator is removed only when a name was appended; with none, the last
        // character would be the '>' of the font tag.
        if (hasChoose) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append("</font>").append("方面的问题:");
        if (hasChoose) {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(getHtmlText(stringBuilder.toString()));
        } else {
            // Clearing the text keeps submitSymptom from sending a stale sentence once every tag
            // is unchosen.
            mTvDesc.setText("");
            mTvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * API 24 and later take the mode flag; older releases use the single-argument overload.
     */
    public Spanned getHtmlText(String str) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(str);
        }
    }

    /**
     * Loads the related patients and always shows the picker, with an empty list when the response
     * carries none; errors only show a toast.
     */
    public void getRelationList() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        NetRequest.doPostRequest("/user/account/relation/list", map, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse object) {
                dismissDialog();
                List<Relation> relationList = new ArrayList<>();
                if (object.getParam() != null) {
                    relationList = (List<Relation>) object.getParam();
                }
                //展示就诊人列表
                showSelectRelationDialog(relationList);
            }
        }, true, Relation.class);
    }

    /**
     * 展示就诊人选择弹窗
     */
    private void showSelectRelationDialog(List<Relation> relationList) {
        // Each item's title is set to its user name. The preselected index is the last item
        // flagged as selected, or -1 when none is.
        RelationAdapter relationAdapter = new RelationAdapter(R.layout.inquiry_item_relation, relationList);
        int selectIndex = -1;
        for (int i = 0; i < relationList.size(); i++) {
            relationList.get(i).setItemTitle(relationList.get(i).getUserName());
            if (relationList.get(i).isSelected()) {
                selectIndex = i;
            }
        }
        SingleSelectDialog singleSelectDialog;
        singleSelectDialog = SingleSelectDialog.newInstanceWithTip("选择就诊人", relationList, selectIndex, "添加就诊人");
        singleSelectDialog.replaceAdapter(relationAdapter);
        // Picking an item goes to selectRelation, and the dialog's confirm action opens the host's
        // add-family page.
        singleSelectDialog.setOnItemSelectListener(position -> selectRelation(relationAdapter, position));

        singleSelectDialog.setOnConfirmListener(() -> openAddFamilyPage());
        singleSelectDialog.showDialog(getSupportFragmentManager());
    }

    private static void openAddFamilyPage() {
        if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openAddFamilyH5();
        }
    }

    /**
     * Only a relation whose id type passes StringUtil.isIdNo is switched to; any other makes the
     * host show its unsupported-id dialog.
     */
    private void selectRelation(RelationAdapter relationAdapter, int selectIndex) {
        if (StringUtil.isIdNo(relationAdapter.getData().get(selectIndex).getIdType())) {
            switchRelation(relationAdapter.getData().get(selectIndex).getBindUserInfoId());
        } else {
            if (PatientTask.getInstance().getInquiryListener() != null) {
                PatientTask.getInstance().getInquiryListener().showUnsupportNotIdNoDialog(PatientDescActivity.this);
            }
        }
    }

    /**
     * Switches the active patient. On response code "000000", the returned user and its own
     * session id replace the stored ones and the name is refreshed. For types "03" and "04", the
     * host's hospital list is opened and this page closes, provided a listener exists.
     */
    private void switchRelation(String bindUserInfoId) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("bindUserInfoId", bindUserInfoId);
        NetRequest.doPostRequest("/user/account/relation/switch", param, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse object) {
                dismissDialog();
                if (object != null) {
                    if ("000000".equals(object.getRespCode())) {
                        if (object.getParam() != null) {
                            UserHelper.getInstance().setUser((UserPatient) object.getParam());
                            UserHelper.getInstance().setSessionId(((UserPatient) object.getParam()).getSessionId());
                            mTvName.setText(UserHelper.getInstance().getUserInfo());
                        }
                        if (PatientTask.getInstance().getInquiryListener() != null) {
                            if ("03".equals(mConsultType) || "04".equals(mConsultType)) {
                                PatientTask.getInstance().getInquiryListener().openReconsultHospList();
                                finish();
                            }
                        }
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * Replaces the description text. When the history has image URLs, it clears the current images
     * and adds one entry per comma-separated URL, with status "1" and an empty local path so that
     * setGlImages loads them remotely. These entries are not passed to ImageUpdate, and
     * getImageUrls sends their URLs as they are.
     */
    private void setHistory() {
        if (mHistory == null) {
            return;
        }
        mEtDesc.setText(mHistory.getSymptomDesc());
        if (mHistory.getImgUrl() != null) {
            String[] urls = mHistory.getImgUrl().split(",");
            if (urls.length > 0) {
                mUploadFiles.clear();
                for (int i = 0; i < urls.length; i++) {

                    String url = urls[i];
                    UploadFiles uploadFiles = new UploadFiles();
                    uploadFiles.setStatus("1");
                    uploadFiles.setLubanPath("");
                    uploadFiles.setRemotePath(url);
                    uploadFiles.setPath("");
                    mUploadFiles.add(uploadFiles);
                }
                setGlImages();
            }
        }

    }
}
