/*
 * Shows a doctor-consultation evaluation in one of two modes picked by a boolean intent extra:
 * reading back an evaluation already given, or composing a new one. onCreate builds the title bar,
 * then initView reads the mode and binds views, then initData fills the doctor header from the
 * serialized InquiryOrder and fires one of two POST requests whose callbacks load rows into the
 * shared EvaluateContentAdapter. In compose mode the submit button's onClick turns the adapter
 * rows plus optional free text into CheckedEvaEntity objects, and commitEva posts them, returning
 * RESULT_OK with an "update" flag on success. The title bar must exist before initView runs,
 * because compose mode retitles it there.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.EvaluateContentAdapter;
import com.taltalio.inquiry.bean.CheckedEvaEntity;
import com.taltalio.inquiry.bean.EvaluateLookOverResponse;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/*
 * 评价查看详情
 */
public class EvaluateDetailActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private RecyclerView mEvaluateContent;
    private EditText mEvaDescription;
    private TextView mEvaDescriptionCount;
    /**
     * Assigned only in look-over mode and used only by the look-over response callback, so it
     * stays null while composing.
     */
    private TextView mLookOverRecommendation;

    private EvaluateContentAdapter mEvaluateContentAdapter;
    private InquiryOrder mInquiryOrder;

    /**
     * Extra keys shared by the getIntent factory and by initView/initData, which read them back.
     */
    private static final String KEY_PARAM_INQUIRY_ORDER = "inquiryOrder";
    private static final String KEY_LOOK_OVER = "lookOver";

    private CommonTitleBarManager commonTitleBarManager;

    /**
     * True means read-only replay of a stored evaluation; false means composing and submitting a
     * new one.
     */
    private boolean isLookOver;
    private ImageView mDoctorIcon;
    private TextView mDoctorName;
    private TextView mDoctorTitle;
    private TextView mConsultStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        doInit();
    }

    /**
     * Builds the launch intent with the serializable order and the mode flag; the
     * RESULT_OK/"update" result from commitEva reaches the caller only if this intent is started
     * for a result.
     */
    public static Intent getIntent(Context context, InquiryOrder inquiryOrder, boolean lookOver) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra(KEY_PARAM_INQUIRY_ORDER, inquiryOrder);
        intent.putExtra(KEY_LOOK_OVER, lookOver);
        return intent;
    }

    /**
     * The title bar is built before initView because in compose mode initView calls getMiddlerView
     * on commonTitleBarManager to change the title to 发表评价; reversing the calls would dereference
     * a null manager.
     */
    private void doInit() {
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "查看评价", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateDetailActivity.this.finish();
                    }
                })
                .build();
        initView();
        initData();
    }

    private void initData() {
        mEvaluateContent.setLayoutManager(new LinearLayoutManager(this));
        mEvaluateContentAdapter = new EvaluateContentAdapter(this, new ArrayList<EvaluateSummaryResponse.ItemsBean>());
        mEvaluateContent.setAdapter(mEvaluateContentAdapter);
        // A zero change duration stops RecyclerView's cross-fade when a row is rebound after its
        // data changes, so score changes show without a flash.
        mEvaluateContent.getItemAnimator().setChangeDuration(0L);
        // With nested scrolling off, the enclosing scroll container scrolls the whole page and the
        // list moves as one block inside it.
        mEvaluateContent.setNestedScrollingEnabled(false);
        // The order is required here: every following line and each request reads from it, so the
        // activity must be opened with the extra that getIntent sets.
        mInquiryOrder = (InquiryOrder) getIntent().getSerializableExtra(KEY_PARAM_INQUIRY_ORDER);

        mInquiryOrder.getUserSex();
        ImageLoad.getInstance(this).display(mDoctorIcon, mInquiryOrder.getDoctorImg(), R.drawable.inquiry_base_core_default_doctor_no_sex);
        mDoctorName.setText(mInquiryOrder.getDoctorName());
        mDoctorTitle.setText(mInquiryOrder.getDoctorTitle());
        // 时间格式化
        Date date = TimeUtils.getDateFromString(mInquiryOrder.getStartTime(), "yyyyMMddHHmmss");
        String consultName = getResources().getString(R.string.inquiry_consult_name);
        mConsultStartDate.setText(String.format("%s日期 | %s", consultName, TimeUtils.dateToString(date, "yyyy/MM/dd HH:mm:ss")));

        // The mode decides which endpoint feeds the adapter: recovery of a saved evaluation, or
        // the list of items to score.
        if (isLookOver) {
            requestEvaluationLookOver();
        } else {
            // 获取评价小项的项目
            requestEvaluationSummary();
        }
    }

    private void initView() {
        // Defaults to true, so a launch without the extra opens the read-only view.
        isLookOver = getIntent().getBooleanExtra(KEY_LOOK_OVER, true);
        mDoctorIcon = findViewById(R.id.iv_doctor_icon);
        mDoctorName = findViewById(R.id.tv_doctor_name);
        mDoctorTitle = findViewById(R.id.tv_doctor_title);
        mConsultStartDate = findViewById(R.id.tv_consult_start_date);

        mEvaluateContent = findViewById(R.id.rv_evaluate_content);
        mEvaDescription = findViewById(R.id.et_eva_description);
        mEvaDescriptionCount = findViewById(R.id.et_eva_description_count);
        // In look-over mode the submit bar is hidden; the recommendation text view is only looked
        // up here and stays with its layout visibility until a non-empty recommendation arrives.
        if (isLookOver) {
            // 查看评价
            findViewById(R.id.rl_eva_commit).setVisibility(View.GONE);
            mLookOverRecommendation = findViewById(R.id.tv_eva_look_over_recommendation);
        } else {
            // 发表评价
            commonTitleBarManager.getMiddlerView(TextView.class).setText("发表评价");
            findViewById(R.id.ll_eva_recommendation).setVisibility(View.VISIBLE);
            // The text watcher is registered only in compose mode, so the character counter in
            // afterTextChanged is updated only while composing.
            mEvaDescription.addTextChangedListener(this);
            final NestedScrollView nestedScrollView = findViewById(R.id.ns_eva_content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
            nestedScrollView.setLayoutParams(layoutParams);
            findViewById(R.id.rl_eva_commit).setVisibility(View.VISIBLE);
            // The submit button is the only view wired to this activity's onClick, so onClick can
            // assume it is a submit.
            findViewById(R.id.bt_eva_commit).setOnClickListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length over a fixed 300, e.g. 12 characters typed gives "12/300"; this
        // code only displays the limit and does not enforce it.
        mEvaDescriptionCount.setText(String.format("%s/300", s.length()));
    }

    // 提交评价
    public void commitEva(List<CheckedEvaEntity> checkedEvaEntities) {
        // The same helper starts every request in this class, and both callbacks call
        // dismissDialog before doing anything else.
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("consultId", mInquiryOrder.getId());
        map.put("items", checkedEvaEntities);
        // On success the activity reports RESULT_OK with update=true and closes; on error it only
        // toasts the message and stays open, so the user can press submit again.
        NetRequest.doPostRequest("/evaluation/submit", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("提交成功");
                Intent intent = new Intent();
                intent.putExtra("update", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, false, EvaluateSummaryResponse.class);
    }

    @Override
    public void onClick(View v) {
        List<CheckedEvaEntity> checkedEvaEntities = new ArrayList<>();
        List<EvaluateSummaryResponse.ItemsBean> datas = mEvaluateContentAdapter.getDatas();
        for (EvaluateSummaryResponse.ItemsBean itemsBean : datas) {
            // getCheckedScoreItem is a 1-based position into the scores list: a rating of 4
            // selects scores.get(3). requestEvaluationSummary starts it at scores.size(), so an
            // untouched 5-score item submits scores.get(4).
            EvaluateSummaryResponse.ScoresBean scoresBean = itemsBean.getScores().get(itemsBean.getCheckedScoreItem() - 1);
            CheckedEvaEntity entity = new CheckedEvaEntity();
            entity.setItemId(itemsBean.getItemId());
            entity.setType(itemsBean.getType());
            entity.setScoreId(scoresBean.getScoreId());
            List<EvaluateSummaryResponse.LabelsBean> labels = scoresBean.getLabels();
            List<Integer> labelIds = new ArrayList<>();
            // Only labels the user ticked under the selected score are sent.
            for (EvaluateSummaryResponse.LabelsBean labelBean : labels) {
                if (labelBean.isChecked()) {
                    labelIds.add(labelBean.getLabelId());
                }
            }
            // When nothing is ticked the labels field is left unset rather than set to an empty
            // list.
            if (labelIds.size() > 0){
                entity.setLabels(labelIds);
            }
            checkedEvaEntities.add(entity);
        }

        // 如果存在文本评论
        String trimmedText = TextHelper.getTrimmedText(mEvaDescription);
        if (!TextUtils.isEmpty(trimmedText)) {
            CheckedEvaEntity entity = new CheckedEvaEntity();
            entity.setItemId(3);
            entity.setType("2");
            entity.setContent(trimmedText);
            checkedEvaEntities.add(entity);
        }
        commitEva(checkedEvaEntities);
    }

    // 获取用户评价记录
    public void requestEvaluationLookOver() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        // The saved evaluation is looked up with the order id sent as uniqueId.
        map.put("uniqueId", mInquiryOrder.getId());
        NetRequest.doPostRequest("/evaluation/recovery", map, new Callback() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                EvaluateLookOverResponse evaluateSummaryResponse = (EvaluateLookOverResponse) response.getParam();

                List<EvaluateSummaryResponse.ItemsBean> itemsBeans = new ArrayList<>();
                EvaluateSummaryResponse.ItemsBean recommendationEntity = null;
                // Recovered items are reshaped into the summary item type so one adapter can
                // render both modes: each type "1" item becomes a lookOver row whose single
                // ScoresBean holds the stored score, description, labels and remark.
                for (EvaluateLookOverResponse.ItemsBean itemsBean : evaluateSummaryResponse.getItems()) {
                    // 数据转换
                    if ("1".equals(itemsBean.getType())) {
                        EvaluateSummaryResponse.ItemsBean entity = new EvaluateSummaryResponse.ItemsBean();
                        entity.setLookOver(true);
                        entity.setType(itemsBean.getType());
                        entity.setItemId(itemsBean.getItemId());
                        // Here checkedScoreItem holds the stored score value itself, while in
                        // compose mode it is a 1-based position in the scores list.
                        entity.setCheckedScoreItem(itemsBean.getScore());
                        entity.setTitle(itemsBean.getTitle());
                        EvaluateSummaryResponse.ScoresBean scoresBean = new EvaluateSummaryResponse.ScoresBean();
                        scoresBean.setDescription(itemsBean.getDescription());
                        scoresBean.setLabels(itemsBean.getLabels());
                        scoresBean.setRemark(itemsBean.getRemark());
                        scoresBean.setScore(String.valueOf(itemsBean.getScore()));
                        scoresBean.setScoreId(itemsBean.getScoreId());
                        List<EvaluateSummaryResponse.ScoresBean> scoreItems = new ArrayList<>();
                        scoreItems.add(scoresBean);
                        // 添加
                        entity.setScores(scoreItems);
                        itemsBeans.add(entity);
                    } else {
                        // 推荐意见
                        recommendationEntity = new EvaluateSummaryResponse.ItemsBean();
                        recommendationEntity.setType(itemsBean.getType());
                        recommendationEntity.setTitle(itemsBean.getTitle());
                        recommendationEntity.setContent(itemsBean.getContent());
                    }
                }

                // The recommendation is shown only when one arrived with non-empty content;
                // otherwise the view keeps its layout visibility.
                if (recommendationEntity != null && !TextUtils.isEmpty(recommendationEntity.getContent())) {
                    mLookOverRecommendation.setVisibility(View.VISIBLE);
                    mLookOverRecommendation.setText(recommendationEntity.getContent());
                }
                mEvaluateContentAdapter.loadData(itemsBeans);
            }
        }, false, EvaluateLookOverResponse.class);
    }

    // 获取评价小项
    public void requestEvaluationSummary() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);

        NetRequest.doPostRequest("/evaluation/items", map, new Callback() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                EvaluateSummaryResponse evaluateSummaryResponse = (EvaluateSummaryResponse) response.getParam();
                // An explicit iterator lets non-rating items be removed while walking the list;
                // removing them inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<EvaluateSummaryResponse.ItemsBean> iterator = evaluateSummaryResponse.getItems().iterator();
                while (iterator.hasNext()) {
                    EvaluateSummaryResponse.ItemsBean item = iterator.next();
                    if(item.isRatingBarType()){
                        item.setLookOver(false);
                        // Preselects the last score entry, e.g. an item with 5 scores starts at 5,
                        // which onClick reads as scores.get(4).
                        item.setCheckedScoreItem(item.getScores().size());
                    }else {
                        iterator.remove();
                    }
                }
                // The filtered response list itself becomes the adapter's data, and rating changes
                // made in the adapter are read back from it in onClick.
                mEvaluateContentAdapter.loadData(evaluateSummaryResponse.getItems());
            }
        }, false, EvaluateSummaryResponse.class);
    }
}
