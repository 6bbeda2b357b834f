/*
 * Drives a screen that either submits new feedback or posts a reply to an existing feedback,
 * chosen by whether the "id" extra is empty. A submit tap runs onViewClicked, which checks the
 * form. If images are attached, the presenter uploads them first and calls back showImageUrls,
 * which then calls submitFeedback; without images submitFeedback is called at once with empty file
 * ids. The presenter reports the outcome through showUploadSuccess, showUploadError or
 * showPictureError. All of these share feedbackId and the adapter's image list, whose last entry
 * is an empty-path "add" slot until the image limit is reached.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.di.component.FeedbackComponentImpl;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImage;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImageUrl;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.PhotoPicker;
import app.cache.ToastHelper2;
import app.security.IdCardValidator;

/**
 * Acts as the view for the presenter injected in setupActivityComponent; the title and icon
 * getters below return fixed values.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements PictureUploadContract.View2, AppResourceProvider {

    /**
     * Passed to PhotoPicker when choosing images and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 1002;
    /**
     * Limit on the adapter list size, counting the add slot. With three images the slot is
     * removed, so at most three real images can be attached.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.llyt_feedback_type)
    LinearLayout llytFeedbackType;
    @BindView(R.id.rb_feedback_advice)
    RadioButton rbFeedbackAdvice;
    @BindView(R.id.rb_feedback_question)
    RadioButton rbFeedbackQuestion;
    @BindView(R.id.rb_feedback_others)
    RadioButton rbFeedbackOthers;
    @BindView(R.id.rg_feedback_type)
    RadioGroup rgFeedbackType;
    @BindView(R.id.tv_content_tip)
    TextView tvContentTip;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;
    @BindView(R.id.llyt_phone_callback)
    LinearLayout llytPhoneCallback;
    @BindView(R.id.swt_phone_callback)
    Switch swtPhoneCallback;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.llyt_phone)
    LinearLayout llytPhone;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    private WaitDialog waitDialog;
    /**
     * Null or empty means new-feedback mode; otherwise it is the id of the feedback being replied
     * to.
     */
    private String feedbackId;
    private BaseQuickAdapter<PictureImage, BaseViewHolder> imageAdapter;


    /**
     * Stores the id under "id", the key initData reads; pass null or an empty id to open the
     * new-feedback form.
     */
    public static Intent getIntent(Context context,String id) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "意见反馈";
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Registers this activity as the view and injects fields, including mPresenter, which
        // onViewClicked and submitFeedback call.
        FeedbackComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    /**
     * Sets the screen up for its mode: only new feedback shows the type choice and the
     * phone-callback switch, and the button label changes to match.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        feedbackId = getIntent().getStringExtra("id");
        if (StringUtils2.isEmpty(feedbackId)) {
            llytFeedbackType.setVisibility(View.VISIBLE);
            tvContentTip.setText("请补充说明问题和意见");
            llytPhoneCallback.setVisibility(View.VISIBLE);
            btnFeedback.setText("提交");
        } else {
            llytFeedbackType.setVisibility(View.GONE);
            tvContentTip.setText("请填写反馈回复详情");
            llytPhoneCallback.setVisibility(View.GONE);
            btnFeedback.setText("回复");
        }
        // textChanges emits on every edit. When text goes past 200 characters, setText cuts it and
        // emits again; that second pass only refreshes the counter. For example, pasting 250
        // characters leaves 200, moves the cursor to the end and shows "200/200".
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etFeedbackContent).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (etFeedbackContent.getText().toString().length() > 200) {
                    etFeedbackContent.setText(etFeedbackContent.getText().toString().substring(0, 200));
                    etFeedbackContent.setSelection(etFeedbackContent.getText().toString().length());
                }
                tvWordCount.setText(etFeedbackContent.getText().toString().length() + "/200");
            }
        });
        initRecyclerView();
        swtPhoneCallback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Scrolling to the bottom brings the newly shown phone field into view.
                if (isChecked) {
                    llytPhone.setVisibility(View.VISIBLE);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                } else {
                    llytPhone.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each entry is an image path, and an empty path marks the add slot. convert shows a
     * placeholder for that slot and hides its delete button, so only real images can be deleted.
     */
    private void initRecyclerView() {
        imageAdapter = new BaseQuickAdapter<PictureImage, BaseViewHolder>(R.layout.item_feedback_image) {
            @Override
            protected void convert(BaseViewHolder helper, PictureImage item) {
                helper.addOnClickListener(R.id.iv_delete);
                helper.addOnClickListener(R.id.iv_image);
                if (StringUtils2.isEmpty(item.getImagePath())) {
                    helper.setImageResource(R.id.iv_image, R.drawable.icon_image_placeholder);
                    helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                } else {
                    GlideImageLoader2.getInstance().loadRoundImage((ImageView) helper.getView(R.id.iv_image), item.getImagePath(), SizeUtils.dp2px(5), R.drawable.icon_image_placeholder);
                    helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                }
            }
        };
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Guards against a position that is stale after an earlier change to the
                        // list.
                        if (imageAdapter.getData().size() > position) {
                            imageAdapter.getData().remove(position);
                        }
                        // bring back the empty "add" slot once there is room for another image
                        if (imageAdapter.getData().size() < MAX_IMAGE_COUNT && !StringUtils2.isEmpty(imageAdapter.getData().get(imageAdapter.getData().size() - 1).getImagePath())) {
                            imageAdapter.addData(new PictureImage(""));
                        }
                        imageAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_image:
                        if (StringUtils2.isEmpty(imageAdapter.getData().get(position).getImagePath())) {
                            // the list also holds the empty "add" slot, so this is the number of images still allowed
                            PhotoPicker.choosePhoto(FeedbackActivity.this, REQUEST_CODE_CHOOSE_IMAGE, 4 - imageAdapter.getData().size());
                        }else{
                            // The add slot is always last, so each image's adapter position equals
                            // its index in this filtered list, and position can be passed straight
                            // to the viewer.
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            for (int i = 0; i < imageAdapter.getData().size(); i++) {
                                if (!StringUtils2.isEmpty(imageAdapter.getData().get(i).getImagePath())) {
                                    imageUrlList.add(imageAdapter.getData().get(i).getImagePath());
                                }
                            }
                            startActivity(FullscreenImageActivity.newIntent(FeedbackActivity.this, imageUrlList, position));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts with only the add slot, so the list is never empty.
        List<PictureImage> imageList = new ArrayList<>();
        imageList.add(new PictureImage(""));
        imageAdapter.setNewData(imageList);
        rvFeedbackImage.setAdapter(imageAdapter);
    }

    @Override
    public void reset() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    /**
     * New images are inserted just before the add slot so that it stays last. Example: [img, slot]
     * has size 2; picking two images inserts them at 1 and 2, giving [img, a, b, slot] with size
     * 4. That is over the limit, so the last entry (the slot) is dropped, leaving [img, a, b].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result;
            result = PictureSelector.obtainMultipleResult(data);
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
                if (result == null || result.size() <= 0) {
                    return;
                }
                int lastSize = imageAdapter.getData().size();
                for (int i = 0; i < result.size(); i++) {
                    imageAdapter.addData(lastSize - 1 + i, new PictureImage(result.get(i).getCompressPath()));
                }
                if (imageAdapter.getData().size() > MAX_IMAGE_COUNT) {
                    imageAdapter.remove(imageAdapter.getData().size() - 1);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the toolbar title on every resume, using the same empty-id test as initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils2.isEmpty(feedbackId)) {
            tvToolBarTitle.setText("意见反馈");
        } else {
            tvToolBarTitle.setText("反馈回复");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The type is required only
     * for new feedback, the content must have at least 12 characters, and the phone number is
     * checked with IdCardValidator only when new feedback asks for a callback.
     */
    @OnClick({R.id.btn_feedback})
    public void onViewClicked() {
        String feedbackType = getFeedbackType();
        if (StringUtils2.isEmpty(feedbackId) && StringUtils2.isEmpty(feedbackType)) {
            ToastHelper2.showToast(this, "请选择你想反馈的类型");
            return;
        }
        String feedbackContent = etFeedbackContent.getText().toString();
        if (StringUtils2.isEmpty(feedbackContent) || feedbackContent.length() < 12) {
            ToastHelper2.showToast(this, "请输入不少于12个字的说明");
            return;
        }
        String phone = etPhone.getText().toString();
        if (StringUtils2.isEmpty(feedbackId) && swtPhoneCallback.isChecked()) {
            if (StringUtils2.isEmpty(phone)) {
                ToastHelper2.showToast(this, "请输入联系方式");
                return;
            } else {
                if (!IdCardValidator.isValid(phone)) {
                    ToastHelper2.showToast(this, "请输入正确的联系方式");
                    return;
                }
            }
        }
        // Images are always inserted before the add slot, so the first entry has a path only when
        // at least one image is attached. The upload result then arrives in showImageUrls or
        // showPictureError.
        if (!StringUtils2.isEmpty(imageAdapter.getData().get(0).getImagePath())) {
            showLoading();
            mPresenter.uploadPictures(imageAdapter.getData());
        } else {
            showLoading();
            submitFeedback(feedbackType, feedbackContent, "", phone);
        }
    }

    /**
     * Builds the request map for one of two services. New feedback sends the user id and card name
     * from UserSession, the type and, when a callback is wanted, the phone number. A reply sends
     * feedbackId with userType "0". tmpfileids is either empty or the comma-joined ids from
     * showImageUrls.
     */
    private void submitFeedback(String feedbackType, String feedbackContent, String tmpfileids, String phone) {
        if (StringUtils2.isEmpty(feedbackId)) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("serviceId", "basis.app.extAddFeedback");
            params.put("userId", "" + UserSession.getInstance().getLoginVO().getUserDTO().getId());
            params.put("feedType", feedbackType);
            params.put("content", feedbackContent);
            params.put("tmpfileids", tmpfileids);
            params.put("userName", UserSession.getInstance().getCurrentCardName());
            // "0" when the user asks for a phone callback
            if (swtPhoneCallback.isChecked()) {
                params.put("isVisitl", "0");
                params.put("userPhone", phone);
            } else {
                params.put("isVisitl", "1");
            }
            mPresenter.submitFeedback(params);
        } else {
            Map<String, Object> params = new ArrayMap<>();
            params.put("serviceId", "basis.app.replyAdd");
            params.put("feedbackId", feedbackId);
            params.put("content", feedbackContent);
            params.put("tmpfileids", tmpfileids);
            params.put("userType", "0");
            mPresenter.submitFeedback(params);
        }
    }

    /**
     * Maps the checked radio button to the codes "0", "1" or "9". With nothing checked it returns
     * "", which onViewClicked rejects in new-feedback mode.
     */
    private String getFeedbackType() {
        String feedbackType = "";
        switch (rgFeedbackType.getCheckedRadioButtonId()) {
            case R.id.rb_feedback_advice:
                feedbackType = "0";
                break;
            case R.id.rb_feedback_question:
                feedbackType = "1";
                break;
            case R.id.rb_feedback_others:
                feedbackType = "9";
                break;
        }
        return feedbackType;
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
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * For new feedback, opens FeedbackListActivity only if it is not already in the activity
     * stack, so no second list is stacked, then closes. For a reply, it returns RESULT_OK to the
     * caller before closing.
     */
    @Override
    public void showUploadSuccess() {
        if (StringUtils2.isEmpty(feedbackId)) {
            showMessage("提交成功");
            if (!ActivityUtils.isActivityExistsInStack(FeedbackListActivity.class)) {
                startActivity(new Intent(this, FeedbackListActivity.class));
            }
            finish();
        }else{
            showMessage("回复成功");
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    /**
     * An empty or null list is treated as a failed upload. The ids are joined with commas only
     * between entries, so ids a and b give "a,b". The form fields are read again here, because the
     * values from onViewClicked were not kept.
     */
    @Override
    public void showImageUrls(List<PictureImageUrl.ImageUrl> imageUrlList) {
        if (imageUrlList == null || imageUrlList.size() <= 0) {
            showPictureError("");
            return;
        }
        StringBuilder tmpfileid = new StringBuilder();
        for (int i = 0; i < imageUrlList.size(); i++) {
            if (!StringUtils2.isEmpty(tmpfileid)) {
                tmpfileid.append(",");
            }
            tmpfileid.append(imageUrlList.get(i).getTmpfileid());
        }
        submitFeedback(getFeedbackType(), etFeedbackContent.getText().toString(), tmpfileid.toString(), etPhone.getText().toString());
    }

    @Override
    public void showPictureError(String errorMsg) {
        // Closes the dialog opened in onViewClicked before the message appears, so the user can
        // edit and retry.
        hideLoading();
        if (!StringUtils2.isEmpty(errorMsg)) {
            showMessage(errorMsg);
        } else {
            showMessage("图片上传失败");
        }
    }

    /**
     * Uses the server message if there is one; otherwise it shows a default that matches the mode,
     * submit or reply.
     */
    @Override
    public void showUploadError(String errorMsg) {
        if (!StringUtils2.isEmpty(errorMsg)) {
            showMessage(errorMsg);
        } else {
            if (StringUtils2.isEmpty(feedbackId)) {
                showMessage("提交失败");
            } else {
                showMessage("回复失败");
            }
        }
    }
}
