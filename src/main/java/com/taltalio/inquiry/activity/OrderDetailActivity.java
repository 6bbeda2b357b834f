/*
 * Loads one inquiry order by its order number and shows its doctor, patient, symptoms, images,
 * price and a status-dependent tip with two action buttons. onCreate sets the layout, then doInit
 * builds the title bar, binds views in initView and, in initData, sets the tip templates and
 * requests the order detail. On a successful response inflateData stores the order and its status
 * code, fills every view and calls getTipByStatus, which sets up the buttons and may start a
 * one-second countdown timer. mStatus, mInquiryOrder and mPayExpired are shared by that setup, the
 * click handler and the timer. Cancelling or finishing an evaluation closes the page with an
 * "update" result extra.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.CommonRecycleViewAdapter;
import com.taltalio.inquiry.adapter.ImageAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * @desc : 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, CommonRecycleViewAdapter.OnItemClickListener
{
    /**
     * Extra key written by getIntent and read back in initData to get the order number.
     */
    private static final String KEY_PARAM_INQUIRY_ORDER_NO = "orderNo";

    /**
     * Request code for EvaluateDetailActivity; onActivityResult compares against it to decide
     * whether to close this page.
     */
    private int                 REQUEST_CODE_EVALUATE_DETAIL = 0x12;

    private ImageView           mDoctorIcon;            // 医生头像
    private TextView            mDoctorName;            // 医生姓名
    private TextView            mDoctorTitle;           // 职称
    private TextView            mDoctorInfo;            // 医院科室

    private TextView            mOrderStatus;           // 订单-状态描述
    private TextView            mOrderStatusTip;        // 订单-状态提示（倒计时）

    private RelativeLayout      mEvaluateDoctorView;    // 评价医生浮层
    private TextView            mEvaluateDoctorLeft;    // 评价医生浮层左侧文字
    private TextView            mEvaluateDoctorRight;   // 评价医生浮层右侧文字

    private TextView            mEmrView;               // 病历

    private Button              mBtLeft;                // 订单-左侧按钮
    private Button              mBtRight;               // 订单-右侧按钮

    private RelativeLayout      mAppointmentInfo;       // 预约信息
    private TextView            mAppointmentDate;       // 预约时间

    private TextView            mConsultType;           // 问诊类型
    private TextView            mUserInfo;              // 问诊人信息
    private TextView            mDiseaseDescription;    // 病症描述
    private RecyclerView        mDiseaseImg;            // 病症图片

    private TextView            mConsultTypeTitle;      // 问诊类型（名称）
    private TextView            mOrderType;             // 订单类型
    private TextView            mOrderNo;               // 订单号
    private TextView            mOrderCreateDate;       // 创建时间
    private TextView            mOrderAmount;           // 订单金额

    private LinearLayout        mOrderExplain;          // 说明

    private InquiryOrder        mInquiryOrder;
    private String              mStatus;                // 申请单状态
    /**
     * Milliseconds since the order was created; set in getTipByStatus for statuses 01 and 02, then
     * grown by 1000 on each timer tick.
     */
    private long                mWaittingConsultSpan;   // 等待问诊-过去的时长

    private String              mWaittingPayTip;        // 待支付状态提示（倒计时）
    private String              mWaittingConsultTip;    // 等待问诊状态提示（倒计时）
    private String              mAppointmentedTip;      // 已预约-状态提示

    private ImageAdapter        mImageAdapter;

    private MyCountDownTimer    mCountDownTimer;

    /**
     * Set by the timer's onFinish for status 00; onClick then sends the right button to the chat
     * instead of the payment screen.
     */
    private boolean             mPayExpired;            // 待支付已超时


    /**
     * initView must run before initData, because the request's response fills the bound view
     * fields through inflateData.
     */
    private void doInit()
    {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "订单详情", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                })
                .build();
        initView();
        initData();
    }

    /**
     * Builds the launch intent; the order number travels as a string extra under
     * KEY_PARAM_INQUIRY_ORDER_NO.
     */
    public static Intent getIntent(Context context, String orderNo)
    {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_PARAM_INQUIRY_ORDER_NO, orderNo);
        return intent;
    }

    /**
     * Returns the tip text for the current mStatus and, as side effects, sets the visibility and
     * text of both buttons; statuses 00, 01 and 02 also start mCountDownTimer. mInquiryOrder,
     * mStatus and the tip templates must already be set.
     */
    private String getTipByStatus()
    {
        String consultName = getResources().getString(R.string.inquiry_consult_name);

        // 待支付
        if ("00".equals(mStatus))
        {
            // Elapsed time since creation in milliseconds; the 15-minute payment window minus it
            // gives the time left. Example: created 5 minutes ago, timeSpan is 300000 and leftTime
            // 600000, so the tip formats 600 seconds.
            long timeSpan = TimeUtils.getTimeSpanByNow(TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss"), 1);
            long leftTime = 15 * 60 * 1000 - timeSpan;
            mCountDownTimer = new MyCountDownTimer(leftTime, 1000);
            mCountDownTimer.start();

            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtLeft.setText("取消");
            mBtRight.setText("去支付");

            return String.format(mWaittingPayTip, TimeUtils.secondToMinent(leftTime / 1000));
        }
        // 待接诊
        else if ("01".equals(mStatus) || "02".equals(mStatus))
        {
            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtLeft.setText("取消咨询");
            mBtRight.setText("联系医生");

            // 订单创建时间
            Date orderCreateTime = TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss");
            mWaittingConsultSpan = TimeUtils.getTimeSpanByNow(orderCreateTime, 1);
            // The timer runs for what is left of 24 hours, but the tip shows time already waited.
            // Example: created 2 hours ago, span is 7200000, leftTime 79200000, and the tip
            // formats 7200 seconds.
            long leftTime = 24 * 60 * 60 * 1000 - mWaittingConsultSpan;
            mCountDownTimer = new MyCountDownTimer(leftTime, 1000);
            mCountDownTimer.start();
            
            // The consult name fills the second and third placeholders of the waiting template.
            return String.format(mWaittingConsultTip, TimeUtils.secondToMinent(mWaittingConsultSpan / 1000), consultName, consultName);
        }
        // 问诊中
        else if ("03".equals(mStatus))
        {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText("联系医生");
            return "医生咨询中，点击联系医生，可以直接进入会话，给医生发送图文消息。";
        }
        // 已完成
        else if ("04".equals(mStatus) || "08".equals(mStatus))
        {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText("联系医生");
            return "病情如有变化，可申请再次联系医生。";
        }
        // 已取消订单
        else if (mInquiryOrder.isCancleOrder())
        {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText("联系医生");
            return "订单已取消";
        }
        // 已预约-等待接诊
        else if ("11".equals(mStatus))
        {
            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.GONE);
            mBtLeft.setText("取消咨询");
            // The reservation time uses a dashed pattern, unlike the compact create time; the
            // time-until string fills the template's first placeholder.
            String afterTime = TimeUtils.getFitTimeSpanByNow(mInquiryOrder.getResTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), 1);
            return String.format(mAppointmentedTip, afterTime, consultName, consultName);
        }
        else if ("99".equals(mStatus))
        {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText("联系医生");
            return "您可以免费咨询医生";
        }
        else
        {
            // Unknown status: empty tip and the buttons are left as the layout defines them.
            return "";
        }
    }

    /**
     * The appointment row appears only for status 11, showing the raw reservation time string.
     */
    private void handleAppointmentInfo()
    {
        if ("11".equals(mStatus))
        {
            mAppointmentInfo.setVisibility(View.VISIBLE);
            mAppointmentDate.setText(mInquiryOrder.getResTime());
        }
        else
            mAppointmentInfo.setVisibility(View.GONE);
    }

    /**
     * The click listener is attached only when the record view is visible.
     */
    private void handleEmr()
    {
        if (mInquiryOrder.isEmr())
        {
            mEmrView.setVisibility(View.VISIBLE);
            mEmrView.setOnClickListener(this);
        }
        else
        {
            mEmrView.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay shows only for the finished statuses 04 and 08; its right text opens the
     * evaluation screen in onClick.
     */
    private void handleEvaluate()
    {
        if ("04".equals(mStatus) || "08".equals(mStatus))
        {
            // 根据是否已评价切换文案
            mEvaluateDoctorView.setVisibility(View.VISIBLE);
            if (mInquiryOrder.isEvaluate())
            {
                mEvaluateDoctorLeft.setText("咨询已结束，您已评价医生的服务！");
                mEvaluateDoctorRight.setText("查看评价");
            }
            else
            {
                mEvaluateDoctorLeft.setText("咨询已结束，对医生的服务进行评价吧！");
                mEvaluateDoctorRight.setText("立即评价");
            }
            mEvaluateDoctorRight.setOnClickListener(this);
        }
        else
        {
            mEvaluateDoctorView.setVisibility(View.GONE);
        }
    }

    /**
     * A null record returns early and leaves the page unfilled. mStatus must be assigned before
     * the status-dependent helpers below, which all read it.
     */
    private void inflateData(InquiryOrder inquiryOrder)
    {
        if (inquiryOrder == null)
            return;

        mInquiryOrder = inquiryOrder;
        mStatus = mInquiryOrder.getStatus();

        // The adapter starts empty and receives the image URLs later, once the RecyclerView is set
        // up.
        mImageAdapter = new ImageAdapter(this, new ArrayList<>());

        // 订单信息
        mOrderStatus.setText(mInquiryOrder.getStatusText(this));
        // Starts the countdown timer for statuses 00, 01 and 02 as a side effect.
        mOrderStatusTip.setText(getTipByStatus());

        // 医生信息
        mInquiryOrder.getUserSex();
        ImageLoad.getInstance(this).display(mDoctorIcon, mInquiryOrder.getDoctorImg(),
                R.drawable.inquiry_base_core_default_doctor_no_sex);
        mDoctorName.setText(mInquiryOrder.getDoctorName());
        mDoctorTitle.setText(mInquiryOrder.getDoctorTitle());
        // Symptom images show four per row; taps reach onItemClick through the adapter listener.
        mDiseaseImg.setLayoutManager(new GridLayoutManager(this, 4));
        mDiseaseImg.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(this);
        // Shows hospital and department separated by a vertical bar.
        mDoctorInfo.setText(String.format("%s | %s", mInquiryOrder.getHospitalName(), mInquiryOrder.getDeptName()));

        // 评价浮层
        handleEvaluate();

        // 病历
        handleEmr();

        // 预约信息
        handleAppointmentInfo();

        // 问诊类型
        boolean isVideo = isVideo();
        // One isVideo result picks the label, text color and background together, so the three
        // always match.
        String consultType = isVideo ? "视频" : "图文";
        int bgResId = isVideo ? R.drawable.inquiry_shape_consult_type_video : R.drawable.inquiry_shape_consult_type_txt;
        mConsultType.setText(consultType);
        mConsultType.setTextColor(Color.parseColor(isVideo ? "#F95C38" : "#FFB101"));
        mConsultType.setBackgroundResource(bgResId);

        // 问诊人
        mUserInfo.setText(String.format("%s  %s  %s岁", mInquiryOrder.getUserName(), mInquiryOrder.getUserSexTxt(), mInquiryOrder.getUserAge()));
        mDiseaseDescription.setText(String.format("病情：%s", mInquiryOrder.getSymptomDesc()));
        mImageAdapter.loadData(mInquiryOrder.getImgUrlList());

        // 订单信息
        mOrderType.setText(StringUtil.getConsultTypeText(mInquiryOrder.getConsultType()));
        mConsultTypeTitle.setText(StringUtil.getConsultTypeText(mInquiryOrder.getConsultType()));
        mOrderNo.setText(mInquiryOrder.getId());
        // Create time is parsed from the compact yyyyMMddHHmmss form and redisplayed with slashes
        // and colons.
        Date orderCreateDate = TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss");
        mOrderCreateDate.setText(TimeUtils.dateToString(orderCreateDate, "yyyy/MM/dd HH:mm:ss"));
        mOrderAmount.setText(String.format("%s元", mInquiryOrder.getConsultPrice()));
        // The explanation block appears only while waiting for the doctor (01 or 02).
        boolean isShowOrderExplain =  "01".equals(mStatus) || "02".equals(mStatus) ? true : false;
        mOrderExplain.setVisibility(isShowOrderExplain ? View.VISIBLE : View.GONE);
    }

    private void initData()
    {
        // Templates must be set before the response arrives, since getTipByStatus and onTick
        // format them; the pay template takes one value, the other two take three.
        mWaittingPayTip = "您已提交咨询订单，请在%s内完成支付，超时未支付订单自动取消。";
        mWaittingConsultTip = "已等待%s，您无需停留在页面持续等待，医生%s时会给您发送消息通知。如果您有事不能进行此处咨询，医生%s前您可取消咨询。";
        mAppointmentedTip = "%s后就诊，医生%s时会给您发送消息通知。如果您有事不能进行此次咨询，医生%s前您可取消咨询。";

        // String.valueOf turns a missing extra into the text "null", which would then be sent as
        // the order number.
        String id = String.valueOf(getIntent().getSerializableExtra(KEY_PARAM_INQUIRY_ORDER_NO));
        requestOrderDetail(id);
    }

    private void initView()
    {
        mOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mOrderStatusTip = (TextView) findViewById(R.id.tv_order_status_tip);
        mBtLeft = (Button) findViewById(R.id.bt_order_detail_left);
        mBtRight = (Button) findViewById(R.id.bt_order_detail_right);

        mDoctorIcon = (ImageView) findViewById(R.id.iv_doctor_icon);
        mDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        mDoctorTitle = (TextView) findViewById(R.id.tv_doctor_title);
        mDoctorInfo = (TextView) findViewById(R.id.tv_doctor_info);
        mEvaluateDoctorView = (RelativeLayout) findViewById(R.id.rl_evaluate_doctor);
        mEvaluateDoctorLeft = (TextView) findViewById(R.id.tv_evaluate_doctor_left);
        mEvaluateDoctorRight = (TextView) findViewById(R.id.tv_evaluate_doctor_right);
        mEmrView = (TextView) findViewById(R.id.tv_order_detail_emr);

        mAppointmentInfo = (RelativeLayout) findViewById(R.id.rl_appointment_info);
        mAppointmentDate = (TextView) findViewById(R.id.tv_appointment_time);
        mConsultType = (TextView) findViewById(R.id.tv_consult_type);
        mUserInfo = (TextView) findViewById(R.id.tv_user_info);
        mDiseaseDescription = (TextView) findViewById(R.id.tv_disease_description);
        mDiseaseImg = (RecyclerView) findViewById(R.id.rv_disease_img);

        mConsultTypeTitle = (TextView) findViewById(R.id.tv_consult_type_title);
        mOrderType = (TextView) findViewById(R.id.tv_order_type);
        mOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mOrderCreateDate = (TextView) findViewById(R.id.tv_order_create_date);
        mOrderAmount = (TextView) findViewById(R.id.tv_order_amount);

        mOrderExplain = (LinearLayout) findViewById(R.id.rl_order_explain);

        // 点击事件
        mBtLeft.setOnClickListener(this);
        mBtRight.setOnClickListener(this);

        // 服务提示中填入问诊名称
        TextView tvServiceTip = ((TextView) findViewById(R.id.tv_service_tip));
        // The layout's text is used as a format pattern and its placeholder is filled with the
        // consult name.
        tvServiceTip.setText(String.format(tvServiceTip.getText().toString(), getResources().getString(R.string.inquiry_consult_name)));
    }

    /**
     * Consult type codes 02, 04 and 11 count as video; any other code, including null, counts as
     * text.
     */
    private boolean isVideo()
    {
        String consultType = mInquiryOrder.getConsultType();
        if ("02".equals(consultType) || "04".equals(consultType) || "11".equals(consultType))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any started screen are ignored.
        if (resultCode != RESULT_OK)
        {
            return;
        }

        // A successful evaluation closes this page too, passing update=true so the caller can
        // refresh.
        if (REQUEST_CODE_EVALUATE_DETAIL == requestCode)
        {
            // 评价返回后关闭页面，通知上一页刷新
            Intent intent = new Intent();
            intent.putExtra("update", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_evaluate_doctor_right)
        {
            // 评价
            startActivityForResult(EvaluateDetailActivity.getIntent(this, mInquiryOrder, mInquiryOrder.isEvaluate()), REQUEST_CODE_EVALUATE_DETAIL);
        }
        else if (id == R.id.tv_order_detail_emr)
        {
            // 查看病历
            if (DoctorTask.getInstance().getInquiryListener() != null)
                DoctorTask.getInstance().getInquiryListener().openEmr(mInquiryOrder.getId());
            else if (PatientTask.getInstance().getInquiryListener() != null)
                PatientTask.getInstance().getInquiryListener().openEmr(mInquiryOrder.getId());
        }
        else if (id == R.id.bt_order_detail_left)
        {
            // 待支付、待接诊、已预约：发送取消问诊指令
            if ("00".equals(mStatus) || "11".equals(mStatus) || "01".equals(mStatus) || "02".equals(mStatus))
                sendCancleInquiry();
        }
        else if (id == R.id.bt_order_detail_right)
        {
            // 待支付-去支付，其余状态-联系医生
            if ("00".equals(mStatus) && !mPayExpired)
                startActivity(PayActivity.getIntent(this, mInquiryOrder.getId(), mInquiryOrder.getHospitalId()));
            else if (mPayExpired || "03".equals(mStatus) || "04".equals(mStatus) || "01".equals(mStatus) || "02".equals(mStatus)
                || "08".equals(mStatus) || mInquiryOrder.isCancleOrder() || "99".equals(mStatus))
                PatientTask.getInstance().startTeamChat(this, mInquiryOrder.getDoctorId(), mInquiryOrder.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // setContentView must come first so findViewById in initView finds the views.
        doInit();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the ticks so the timer no longer writes to this page's views after destroy.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    public void onItemClick(Object item, int position)
    {
        // Copied into an ArrayList because the Bundle accepts only that type. The viewer opens
        // at the tapped position.
        List<String> imgUrl = new ArrayList<>(mImageAdapter.getDatas());
        Intent intent = new Intent(this, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because imgUrl was built as an ArrayList; "index" tells the viewer which
        // image to open first.
        bundle.putStringArrayList("list_image", (ArrayList<String>) imgUrl);
        bundle.putInt("index", position);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 请求订单详情
     */
    public void requestOrderDetail(String orderNo)
    {
        // The progress dialog is dismissed in both callbacks. userType is always "01" here.
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userType", "01");
        params.put("orderNo", orderNo);

        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", params, new Callback() {
            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The cast matches the InquiryOrderDetail class passed as the last argument; a
                // null record is ignored by inflateData.
                InquiryOrderDetail inquiryOrderDetail = (InquiryOrderDetail) response.getParam();
                inflateData(inquiryOrderDetail.getRecord());
            }
        }, false, InquiryOrderDetail.class);
    }

    /**
     * 取消问诊订单
     */
    public void sendCancleInquiry()
    {
        // Sends a cancel instruction message with the doctor id and order number; on success the
        // response body is not read.
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("instructionsCode", "301002");
        params.put("doctorId", mInquiryOrder.getDoctorId());
        params.put("orderNo", mInquiryOrder.getId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", params, new Callback() {
            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // 取消成功后关闭页面，通知上一页刷新
                Intent intent = new Intent();
                intent.putExtra("update", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, false, Visiting.class);
    }

    /**
     * Inner class so each tick reads the current mStatus and updates the outer views; its behavior
     * depends on the status it was started for.
     */
    private class MyCountDownTimer extends CountDownTimer
    {
        public MyCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // 已失效
            if ("00".equals(mStatus))
            {
                // Hides cancel and relabels the right button; onClick reads mPayExpired to route
                // that button to the chat.
                mPayExpired = true;
                mBtLeft.setVisibility(View.GONE);
                mBtRight.setText("联系医生");
                mOrderStatusTip.setText("支付过期取消");
            }
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Only status 00 counts down, and only 01 and 02 refresh the elapsed wait.
            if ("00".equals(mStatus))
                mOrderStatusTip.setText(String.format(mWaittingPayTip, TimeUtils.secondToMinent(millisUntilFinished / 1000)));
            else if ("01".equals(mStatus) || "02".equals(mStatus))
            {
                // Adds one interval per tick, assuming ticks arrive a second apart. Example:
                // 7200000 becomes 7201000, and the tip shows 7201 seconds.
                mWaittingConsultSpan += 1000;
                String consultName = getResources().getString(R.string.inquiry_consult_name);
                mOrderStatusTip.setText(String.format(mWaittingConsultTip, TimeUtils.secondToMinent(mWaittingConsultSpan /1000), consultName, consultName));
            }
        }
    }
}
