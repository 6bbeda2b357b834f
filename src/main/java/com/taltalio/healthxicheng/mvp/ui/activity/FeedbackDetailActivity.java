/*
 * Shows one feedback entry with its reply thread and lets the user post a follow-up reply.
 * initData creates the wait dialog and both adapters, then loadFeedbackDetail sends the id from
 * the "id" extra to the presenter. Results come back through showFeedbackDetail or
 * showFeedbackError. showFeedbackDetail fills the header, the top image list and the reply list,
 * and keeps the result in feedbackDetail for the top image click handler. The reply button opens
 * the feedback form for a result, and a RESULT_OK return triggers a fresh load of the same id.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.di.component.FeedbackDetailComponent;
import com.taltalio.healthxicheng.mvp.model.entity.ChildFeedback;
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;
import com.taltalio.healthxicheng.mvp.model.entity.FeedbackDetail;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackDetailPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.DateUtils;
import app.security.MaskUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * <p>功能：反馈详情</p>
 */
public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailPresenter> implements FeedbackDetailContract.View2, AppResourceProvider {

    /**
     * Matched in onActivityResult so that only the reply form's result causes a reload.
     */
    private final static int REQUEST_CODE_SUBMIT = 1001;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;

    @BindView(R.id.view_divider1)
    View viewDivider1;

    @BindView(R.id.view_divider2)
    View viewDivider2;

    @BindView(R.id.rv_child_feedback)
    RecyclerView rvChildFeedback;

    @BindView(R.id.llyt_submit)
    LinearLayout llytSubmit;

    /**
     * Last successful result; null until showFeedbackDetail runs, and read by the top image list's
     * click handler.
     */
    private FeedbackDetail feedbackDetail;

    /**
     * Holds the top entry's image URLs, taken from a comma-separated string.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Holds the reply thread; refilled by showFeedbackDetail and emptied by showFeedbackError.
     */
    private BaseQuickAdapter<ChildFeedback, BaseViewHolder> childFeedbackAdapter;

    /**
     * Used by showLoading and hideLoading against this activity.
     */
    private WaitDialog waitDialog;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback_detail;
    }

    /**
     * Both adapters must exist before loadFeedbackDetail runs, because the result callbacks call
     * setNewData on them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();

        btnSubmit.setText("反馈回复");

        initFeedbackImageList();

        initChildFeedbackList();

        loadFeedbackDetail();
    }

    /**
     * 初始化反馈图片列表
     */
    private void initFeedbackImageList(){
        (imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Empty entries, which split yields for doubled commas, bind nothing.
                if (StringUtils2.isEmpty(item)) {
                    return;
                }
                GlideImageLoader2.getInstance().loadRoundImage((ImageView) helper.getView(R.id.iv_image), item, SizeUtils.dp2px(5), R.drawable.default_img_square);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Feedback feedback = feedbackDetail.getBsFeedback();
                if (feedbackDetail == null || feedback == null || StringUtils2.isEmpty(feedback.getImgs())) {
                    return;
                }
                // Splits the stored entry's image string again instead of reading the adapter, so
                // the click works from the same source that filled the list.
                String[] imgs = feedback.getImgs().split(",");

                ArrayList<String> list = new ArrayList<>();
                // The click position counts empty entries, but the full-screen list drops them, so
                // index is lowered once for each empty entry before the click; for "a,,b" a click
                // at position 2 opens index 1 of [a, b].
                int index = position;
                for (int i = 0; i < imgs.length; i++) {
                    if (StringUtils2.isEmpty(imgs[i])) {
                        if (i < position) {
                            index--;
                        }
                        continue;
                    }
                    list.add(imgs[i]);
                }
                // Nothing opens when every entry is empty.
                if (list.size() > 0) {
                    startActivity(FullscreenImageActivity.newIntent(FeedbackDetailActivity.this, list, index));
                }
            }
        });

        rvFeedbackImage.setAdapter(imageAdapter);
    }

    /**
     * Per-reply image adapter that binds like the top list; a click handler is attached to each
     * instance in initChildFeedbackList.
     */
    private class FeedbackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FeedbackImageAdapter() {
            super(R.layout.item_feedback_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (StringUtils2.isEmpty(item)) {
                return;
            }
            GlideImageLoader2.getInstance().loadRoundImage((ImageView) helper.getView(R.id.iv_image), item, SizeUtils.dp2px(5), R.drawable.default_img_square);
        }
    }

    /**
     * Each reply row gets a label and bold prefix that depend on userType, plus its own nested
     * image list.
     */
    private void initChildFeedbackList(){
        childFeedbackAdapter = new BaseQuickAdapter<ChildFeedback, BaseViewHolder>(R.layout.item_child_feedback) {

            @Override
            protected void convert(BaseViewHolder helper, ChildFeedback item) {
                // Names are masked with MaskUtils unless they are empty or already "游客", which is
                // shown unmasked.
                String name = !StringUtils2.isEmpty(item.getUserName()) && !TextUtils.equals(item.getUserName(), "游客") ? MaskUtils.maskName(item.getUserName()) : "游客";

                // userType "1" marks an administrator reply: the name view reads "管理员" and the
                // content starts "回复<name>：".
                if (TextUtils.equals("1", item.getUserType())) {
                    //管理员回复
                    helper.setText(R.id.tv_name, "管理员");
                    String msgFull = "回复" + name + "：" + item.getContent();
                    SpannableString ss = new SpannableString(msgFull);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    // Bold covers "回复" plus the masked name, so for a two-character name the span
                    // runs 0 to 4 and leaves the full-width colon and the content plain.
                    ss.setSpan(span, 0, ("回复" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_content, ss);
                } else {
                    //用户回复管理员
                    helper.setText(R.id.tv_name, name);
                    String msgFull = "回复管理员：" + item.getContent();
                    SpannableString ss = new SpannableString(msgFull);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    // "回复管理员" is five characters, so the span 0 to 5 bolds exactly that prefix.
                    ss.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_content, ss);
                }

                // Converts a yyyyMMddHHmmss time string to yyyy-MM-dd HH:mm for display.
                helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));

                RecyclerView rvFeedbackImage = helper.getView(R.id.rv_feedback_image);
                // A new adapter per bind keeps each reply's images separate; a reply with no image
                // string gets an empty adapter.
                BaseQuickAdapter<String, BaseViewHolder> adapter = new FeedbackImageAdapter();
                List<String> imgList = new ArrayList<>();
                if (!StringUtils2.isEmpty(item.getImgs())) {
                    imgList = Arrays.asList(item.getImgs().split(","));
                    adapter.setNewData(imgList);
                }
                rvFeedbackImage.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Unlike the top list, empty entries are kept here, so the clicked
                        // position is used as the index unchanged.
                        ArrayList<String> list = new ArrayList<>();
                        if (!StringUtils2.isEmpty(item.getImgs())) {
                            String[] imgs = item.getImgs().split(",");
                            for (int i = 0; i < imgs.length; i++){
                                list.add(imgs[i]);
                            }
                        }
                        if (list.size() > 0){
                            startActivity(FullscreenImageActivity.newIntent(FeedbackDetailActivity.this, list, position));
                        }
                    }
                });
            }
        };

        rvChildFeedback.setAdapter(childFeedbackAdapter);
    }

    /**
     * 加载反馈详情
     */
    private void loadFeedbackDetail() {
        Map<String, Object> params = new ArrayMap<>();
        // serviceId names the backend operation; feedbackId is the "id" extra placed by
        // getIntent(Context, String).
        params.put("serviceId", "basis.app.showFeedbackDetails");
        params.put("feedbackId", getIntent().getStringExtra("id"));

        mPresenter.loadFeedbackDetail(params);
    }

    /**
     * Builds the launch intent; callers need it so that loadFeedbackDetail and the reply button
     * find the "id" extra.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);

        intent.putExtra("id", id);

        return intent;
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The reply form receives the same feedback id this screen was opened with.
            case R.id.btn_submit:
                //反馈回复
                Intent intent = FeedbackActivity.getIntent(FeedbackDetailActivity.this, getIntent().getStringExtra("id"));
                // Started for a result so that onActivityResult can reload after a reply is sent.
                startActivityForResult(intent, REQUEST_CODE_SUBMIT);
                break;
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showFeedbackError(String msg) {
        // A blank msg, as passed by showFeedbackDetail for a null result, skips the toast but
        // still hides the thread.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.show(msg);
        }

        // Header fields keep whatever they last showed; only the dividers, the reply list and the
        // reply button are cleared.
        viewDivider1.setVisibility(View.GONE);
        viewDivider2.setVisibility(View.GONE);
        childFeedbackAdapter.setNewData(new ArrayList<ChildFeedback>());
        llytSubmit.setVisibility(View.GONE);
    }

    @Override
    public void showFeedbackDetail(FeedbackDetail feedbackDetail) {
        // A null result is handled the same way as a failed load.
        if (feedbackDetail == null) {
            showFeedbackError("");
            return;
        }
        // Stored before any view work so that the top image click handler can read the images.
        this.feedbackDetail = feedbackDetail;

        Feedback feedback = feedbackDetail.getBsFeedback();
        // With no main entry, the header views and top images keep their content, but the reply
        // list is still processed.
        if (feedback != null) {
            if (!StringUtils2.isEmpty(feedback.getUserName()) && !TextUtils.equals(feedback.getUserName(), "游客")) {
                tvName.setText(MaskUtils.maskName(feedback.getUserName()));
            } else {
                tvName.setText("游客");
            }
            tvTime.setText(DateUtils.formatDate(feedback.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
            tvContent.setText(feedback.getContent());

            List<String> imgList = new ArrayList<>();
            // The top image list is replaced only when the image string is non-empty.
            if (!StringUtils2.isEmpty(feedback.getImgs())) {
                imgList = Arrays.asList(feedback.getImgs().split(","));
                imageAdapter.setNewData(imgList);
            }

            if (TextUtils.equals("1", feedback.getReplyStatus())) {
                //回复状态为1时显示反馈回复按钮
                llytSubmit.setVisibility(View.VISIBLE);
            } else {
                llytSubmit.setVisibility(View.GONE);
            }
        }

        // A non-empty reply list shows the first divider. An empty one clears the list and hides
        // the reply button even when replyStatus is "1", so the button needs both conditions to
        // appear.
        List<ChildFeedback> childFeedbacks = this.feedbackDetail.getList();
        if (childFeedbacks != null && childFeedbacks.size() > 0) {
            viewDivider1.setVisibility(View.VISIBLE);
            // viewDivider2 is hidden in both branches.
            viewDivider2.setVisibility(View.GONE);
            childFeedbackAdapter.setNewData(childFeedbacks);
        } else {
            viewDivider1.setVisibility(View.GONE);
            viewDivider2.setVisibility(View.GONE);
            childFeedbackAdapter.setNewData(new ArrayList<ChildFeedback>());

            llytSubmit.setVisibility(View.GONE);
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
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it through ArmsUtils.
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the dependency component with this activity as the view and injects it, which
        // supplies the mPresenter used by loadFeedbackDetail.
        FeedbackDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        // false keeps this activity off the event bus.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the reply form reloads; any other result leaves the screen
        // as it is.
        if (requestCode == REQUEST_CODE_SUBMIT && resultCode == RESULT_OK) {
            //返回成功后重新加载反馈详情数据
            loadFeedbackDetail();
        }
    }

    /**
     * Toolbar content read through AppResourceProvider: a fixed title string here and a back-arrow
     * drawable from getSubtitleRes.
     */
    @Override
    public String getTitle2() {
        return "反馈详情";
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
}
