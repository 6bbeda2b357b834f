/*
 * Loads one doctor's profile from the server and shows the name, title, hospital and department,
 * skills, introduction, online state, consultation prices and follow state. It offers actions to
 * start a consultation, follow or unfollow, and share. onCreate reads the intent extras and binds
 * the views, doInitView builds the title bar, and getDoctorDetail fetches the Doctor. Only when
 * that response carries data does setDoctor fill the views and attach the click listeners.
 * mDoctorDetail is shared state read by sharing, consulting and followDoctor, and mIsFollow
 * carries the follow state from setDoctor to followDoctor.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

import app.params.TextHelper;

public class DoctorDetailActivity extends BaseActivity {

    /**
     * A boolean resource chooses between DoctorDetailNewActivity and this class, so callers may
     * land on either one with the same extras; a null deptId is stored as an empty string.
     */
    public static Intent getIntent(Context context, String doctorId, String deptId, boolean isRetreat) {
        Intent data;
        if (context.getResources().getBoolean(R.bool.inquiry_doctor_detail_is_new)) {
            data = new Intent(context, DoctorDetailNewActivity.class);
        }else{
            data = new Intent(context, DoctorDetailActivity.class);
        }
        data.putExtra("doctorId", doctorId);
        data.putExtra("retreat", isRetreat);
        data.putExtra("deptId", deptId == null ? "" : deptId);
        return data;
    }


    ImageView mDoctorImage;
    TextView mTvStatus;
    TextView mTvName;
    TextView mTvLevel;
    TextView mTvBaseinfo;
    TextView mTvInquiryNum;
    TextView mTvStar;
    TextView mTvTextAmount;
    TextView mTvVideoAmount;
    TextView mTvCallAmount;
    TextView mTvSkill;
    TextView mTvDoctorInfo;
    LinearLayout mLlTel;
    LinearLayout mLlImage;
    LinearLayout mLlVideo;
    String mDoctorId;
    /**
     * Follow state as last confirmed: it is set from the loaded detail and changed only after a
     * follow request succeeds.
     */
    boolean mIsFollow;
    String mDeptId;
    /**
     * True when opened with the "retreat" extra; it switches consultations to the READVICE_* types
     * and adds isRetreat=1 to the detail request.
     */
    boolean isRetreat;

    /**
     * Null until getDoctorDetail receives a non-null response.
     */
    Doctor mDoctorDetail;

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // Sharing is handed off only when a listener is registered on PatientTask. The doctor is
        // sent as Gson JSON, and if the detail has not arrived yet, Gson writes the text null.
        if( PatientTask.getInstance().getInquiryListener() != null ){
            PatientTask.getInstance().getInquiryListener().openShareDialog(new Gson().toJson(mDoctorDetail));
        }
    }

    private void setDoctor() {
        // setDoctor is only called after a non-null detail arrives, and this check keeps it
        // harmless if it is called otherwise.
        if (mDoctorDetail != null) {
            mTvName.setText(StringUtil.isEmpty(mDoctorDetail.getName()) ? "" : mDoctorDetail.getName());
            // Only the exact string "1" counts as online; null or any other value takes the
            // offline branch.
            if ("1".equals(mDoctorDetail.getOnlineStatus())) {
                mTvStatus.setText("在线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_green_radius_4);
            } else {
                mTvStatus.setText("离线");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_gray_radius_4);

                // show the avatar in grayscale when the doctor is offline
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 removes all colour. The filter is set on the view's hardware layer
                // paint, so it applies when the layer is drawn, including to the image loaded at
                // the end of this method.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                mDoctorImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
            mTvLevel.setText(StringUtil.isEmpty(mDoctorDetail.getPostName()) ? "" : mDoctorDetail.getPostName());
            mTvBaseinfo.setText(mDoctorDetail.getPhospName() + "|" + mDoctorDetail.getDeptName());
            mTvSkill.setText(StringUtil.isEmpty(mDoctorDetail.getDoctorSkill()) ? "" : mDoctorDetail.getDoctorSkill());
            // The follow listener is attached only here, after the detail exists, because
            // followDoctor reads the staff id from mDoctorDetail; before then, taps on the star do
            // nothing. Each tap passes the opposite of mIsFollow, so a tap on "已关注" unfollows.
            mTvStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followDoctor(!mIsFollow);
                }
            });
            // Each service is offered only when its status is "1": it then gets a click listener,
            // blue text and its price per consultation. Otherwise it shows grey "暂未开通" text and
            // gets no listener. Example: statusImage "1" with costsImage 30 shows "30元/次".
            if("1".equals(mDoctorDetail.getStatusImage())) {
                mLlImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat) {
                            // Image consultations pass the doctorId from the intent, while the
                            // video consultations below pass the staff id from the loaded detail.
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.READVICE_IMAGE, mDoctorId, mDoctorDetail);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.ADVICE_IMAGE, mDoctorId, mDoctorDetail);
                        }
                    }
                });
                mTvTextAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvTextAmount.setText(mDoctorDetail.getCostsImage() + "元/次");
            }else{
                mTvTextAmount.setTextColor(Color.parseColor("#999999"));
                mTvTextAmount.setText("暂未开通");
            }
            if("1".equals(mDoctorDetail.getStatusVideo())) {
                mLlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.READVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailActivity.this, GlobalConstant.ADVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        }
                    }
                });
                mTvVideoAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvVideoAmount.setText(mDoctorDetail.getCostsVideo() + "元/次");
            }else{
                mTvVideoAmount.setTextColor(Color.parseColor("#999999"));
                mTvVideoAmount.setText("暂未开通");
            }
            // The phone row only shows its price or availability; no click listener is attached
            // for it here.
            if("1".equals(mDoctorDetail.getStatusTel())) {
                mTvCallAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvCallAmount.setText(mDoctorDetail.getCostsTel() + "元/次");
            }else{
                mTvCallAmount.setTextColor(Color.parseColor("#999999"));
                mTvCallAmount.setText("暂未开通");
            }
            mTvDoctorInfo.setText(StringUtil.isEmpty(mDoctorDetail.getIntroduce()) ? "" : mDoctorDetail.getIntroduce());
            // Sets the star text, the icon and mIsFollow together, so the next tap sends the
            // matching request.
            if ("1".equals(mDoctorDetail.getIsFollow())) {
                mIsFollow = true;
                mTvStar.setText("已关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_icon), null, null, null);
            } else {
                mIsFollow = false;
                mTvStar.setText("关注");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_un_icon), null, null, null);
            }
            mDoctorDetail.getSex();
            ImageLoad.getInstance(this).display(mDoctorImage,mDoctorDetail.getImgUrl(),R.drawable.inquiry_base_core_default_doctor_no_sex);

        }
    }

    public void doInitView() {
        // The share icon appears only when the inquiry_show_doctor_share_icon resource is true;
        // back and share taps go to onBackClick and onShareClick.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setRightDrawable(R.drawable.inquiry_share_icon)
                .showRightView(getResources().getBoolean(R.bool.inquiry_show_doctor_share_icon))
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "医生主页", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(v -> onBackClick(v))
                .setRightClickListener(v -> onShareClick(v))
                .build();

    }

    public void followDoctor(final boolean isFollow) {
        // The parameter map comes from TextHelper, which is given this activity; both callbacks
        // below call dismissDialog.
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        params.put("doctorId", mDoctorDetail.getStaffId());
        // Type "0" requests a follow and type "1" requests an unfollow.
        if (isFollow) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        NetRequest.doPostRequest("/hospInfo/followDoctor", params, new Callback() {
            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                // On failure, mIsFollow and the star stay unchanged, so the next tap retries the
                // same action.
                if (isFollow) {
                    showToast("关注失败");
                } else {
                    showToast("取消失败");
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The success branch relies on isFollow as captured at call time, not on the
                // response body, which is typed as a plain String and not read.
                if (isFollow) {
                    mIsFollow = true;
                    showToast("关注成功");
                    mTvStar.setText("已关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_icon), null, null, null);
                } else {
                    mIsFollow = false;
                    showToast("取消成功");
                    mTvStar.setText("关注");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_star_un_icon), null, null, null);
                }
            }
        }, false, String.class);
    }


    public void getDoctorDetail() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("staffId", mDoctorId);
        params.put("deptId", mDeptId);
        // The isRetreat parameter is sent only when true; otherwise the key is absent from the
        // request.
        if (isRetreat) {
            params.put("isRetreat", "1");
        }
        NetRequest.doPostRequest("/hospInfo/queryDoctorInfoDetail", params, new Callback() {
            @Override
            public void onError(String errorCode, String message) {
                // On failure only a toast appears; the views keep their layout defaults and no
                // actions are attached.
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                if (response.getParam() != null) {
                    mDoctorDetail = (Doctor) response.getParam();
                    setDoctor();
                }
            }
        }, false, Doctor.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_detail);
        // The extras are read before doInitView and getDoctorDetail run, because the request uses
        // mDoctorId, mDeptId and isRetreat.
        mDoctorId = getIntent().getStringExtra("doctorId");
        mDeptId = getIntent().getStringExtra("deptId");
        isRetreat = getIntent().getBooleanExtra("retreat", false);
        mDoctorImage = (ImageView) findViewById(R.id.iv_image);
        mTvStatus = (TextView) findViewById(R.id.tv_state);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvLevel = (TextView) findViewById(R.id.tv_level);
        mTvBaseinfo = (TextView) findViewById(R.id.tv_baseinfo);
        mTvInquiryNum = (TextView) findViewById(R.id.tv_inquiry_num);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvTextAmount = (TextView) findViewById(R.id.tv_inquiry_text_amount);
        mTvVideoAmount = (TextView) findViewById(R.id.tv_inquiry_video_amount);
        mTvCallAmount = (TextView) findViewById(R.id.tv_inquiry_call_amount);
        mTvSkill = (TextView) findViewById(R.id.tv_skill);
        mTvDoctorInfo = (TextView) findViewById(R.id.tv_doctor_info);
        mLlImage = (LinearLayout) findViewById(R.id.ll_image);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        doInitView();
        // The request starts after all views are bound, because its response fills them through
        // setDoctor.
        getDoctorDetail();
    }
}
