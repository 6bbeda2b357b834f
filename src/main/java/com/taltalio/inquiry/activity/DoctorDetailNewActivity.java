/*
 * Shows a doctor's profile, consult prices and patient evaluations, all loaded from the server
 * after the screen is built. onCreate reads the doctor id, department id and retreat flag from the
 * intent, binds views, sets up the title bar and evaluation lists, then posts the detail request.
 * Its response stores the Doctor in mDoctorDetail, and setDoctor fills the views and starts the
 * evaluation list and tag requests, which read that Doctor and so must wait for it. The retreat
 * flag picks which consult constants and card drawables are used. Evaluation pages are counted in
 * mPageNo, and follow state changes only after the server accepts it.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorDetailEvaListAdapter;
import com.taltalio.inquiry.adapter.DoctorDetailEvaTagAdapter;
import com.taltalio.inquiry.adapter.DoctorDetailInquiryTypeAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.DoctorDetailEvaListBean;
import com.taltalio.inquiry.bean.DoctorDetailEvaTagBean;
import com.taltalio.inquiry.bean.DoctorDetailInquiryTypeBean;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DoctorDetailNewActivity extends BaseActivity {
    /**
     * Null until the detail request succeeds; setDoctor, initInquiryTypeRv, initSkillAndIntr,
     * followDoctor and both evaluation requests all dereference it, so none of them may run before
     * getDoctorDetail has stored it.
     */
    Doctor mDoctorDetail;
    ImageView mDoctorImage;
    LinearLayout mLlImage, mLlVideo, mLlTel;
    TextView mTvStatus, mTvName, mTvBaseinfo, mTvInquiryNum, mTvStar, mTvTextAmount, mTvVideoAmount, mTvCallAmount;
    String mDoctorId, mDeptId;
    TextView mTvSkill;
    AppCompatRatingBar ratingBar;
    /**
     * Taken from the "retreat" intent extra, default false; when true the detail request carries
     * isRetreat=1, the consult clicks use the READVICE constants instead of ADVICE, and the
     * inquiry type cards use a different drawable set.
     */
    boolean isRetreat;


    private TextView tvEvaScore, tvEvaNums;

    SmartRefreshLayout smartRefresh;

    private RecyclerView rvInquiryType, rvEvaList, rvEvaTag;
    private DoctorDetailInquiryTypeAdapter inquiryTypeAdapter;
    /**
     * Rebuilt from scratch on each initInquiryTypeRv call, so it always holds exactly four cards:
     * one fixed card plus one card each for image, video and telephone consults.
     */
    private List<DoctorDetailInquiryTypeBean> inquiryTypeBeanList;

    private DoctorDetailEvaListAdapter listAdapter;
    private DoctorDetailEvaTagAdapter tagAdapter;
    private List<DoctorDetailEvaListBean> evaListBeanList;
    private List<DoctorDetailEvaTagBean> evaTagBeanList;
    /**
     * One-based page index for the evaluation list; load-more advances it before the request, and
     * requestEvaList's error path moves it back so the failed page is asked for again.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(Bundle onSaveInstance) {
        // Views are bound first, then doInitView and initEva, and only then is the network request
        // posted; the callbacks write into listAdapter and tagAdapter, so initEva must run before
        // any response can arrive.
        super.onCreate(onSaveInstance);
        setContentView(R.layout.inquiry_activity_doctor_detail_new);
        // Both ids are passed straight into the detail request; getIntent in this class never
        // stores a null deptId, but a launch that skips it would send whatever this extra yields.
        mDoctorId = getIntent().getStringExtra("doctorId");
        mDeptId = getIntent().getStringExtra("deptId");
        isRetreat = getIntent().getBooleanExtra("retreat", false);
        mDoctorImage = findViewById(R.id.iv_image);
        mTvStatus = findViewById(R.id.tv_state);
        mTvName = findViewById(R.id.tv_name);
        mTvBaseinfo = findViewById(R.id.tv_baseinfo);
        mTvInquiryNum = findViewById(R.id.tv_inquiry_num);
        mTvStar = findViewById(R.id.tv_star);
        mTvTextAmount = findViewById(R.id.tv_inquiry_text_amount);
        mTvVideoAmount = findViewById(R.id.tv_inquiry_video_amount);
        mTvCallAmount = findViewById(R.id.tv_inquiry_call_amount);
        mTvSkill = findViewById(R.id.tv_skill);
        mLlImage = findViewById(R.id.ll_image);
        mLlVideo = findViewById(R.id.ll_video);
        ratingBar = findViewById(R.id.evaluate_content_rating_bar);

        rvEvaTag = findViewById(R.id.rv_doctor_detail_eva_tag);
        rvEvaList = findViewById(R.id.rv_doctor_detail_eva_list);

        smartRefresh = findViewById(R.id.smartRefresh);
        tvEvaScore = findViewById(R.id.tv_inquiry_eva_score);
        tvEvaNums = findViewById(R.id.tv_doctor_detail_eva_nums);

        doInitView();
        initEva();
        getDoctorDetail();
    }


    /**
     * Creates the tag grid and evaluation list adapters that the request callbacks later fill; the
     * list adapter is backed by a fresh empty ArrayList, while the tag adapter is handed
     * evaTagBeanList as it stands at this point.
     */
    public void initEva() {
        // The tag grid shows three tags per row, so for example seven tags fill two full rows and
        // one tag on a third.
        rvEvaTag.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter = new DoctorDetailEvaTagAdapter(R.layout.inquiry_item_doctor_detail_tag, evaTagBeanList);
        rvEvaTag.setAdapter(tagAdapter);


        // Hands onLoadMoreEvaluations to the refresh layout as its callback; the method takes the
        // RefreshLayout but does not use it.
        smartRefresh.k0(this::onLoadMoreEvaluations);


        evaListBeanList = new ArrayList<>();
        listAdapter = new DoctorDetailEvaListAdapter(R.layout.inquiry_item_doctor_detail_eva_list, evaListBeanList);
        listAdapter.setEnableLoadMore(true);
        rvEvaList.setLayoutManager(new LinearLayoutManager(this));
        rvEvaList.setAdapter(listAdapter);
    }


    /**
     * Advances the page before requesting, so the first load-more after the initial page asks for
     * page 2; if that request fails, requestEvaList sets mPageNo back to 1.
     */
    private void onLoadMoreEvaluations(RefreshLayout refreshLayout) {
        mPageNo++;
        requestEvaList();
    }

    /**
     * Builds four consult cards in a fixed order and binds them to a horizontal list. A card's
     * content is the matching cost only when its status is "1", otherwise it is empty; isRetreat
     * swaps the icon and background drawables for the last three cards. Each call replaces the
     * list, adapter and click listener.
     */
    public void initInquiryTypeRv() {
        inquiryTypeBeanList = new ArrayList<>();
        DoctorDetailInquiryTypeBean bean1 = new DoctorDetailInquiryTypeBean();
        bean1.setImage(R.drawable.inquiry_doctor_detail_yygh);
        bean1.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_1);
        bean1.setTitle("");
        bean1.setContent("预约线下号源");
        inquiryTypeBeanList.add(bean1);

        // The branches differ only in drawables: the retreat set uses backgrounds type_2, type_3
        // and type_6, the other set type_4, type_5 and type_7.
        if (isRetreat) {
            DoctorDetailInquiryTypeBean bean2 = new DoctorDetailInquiryTypeBean();
            bean2.setImage(R.drawable.inquiry_doctor_detail_twfz);
            bean2.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_2);
            bean2.setTitle("");
            // The cost is appended to a builder started from an empty prefix, so a doctor with
            // image status "1" and a cost of 30 gets content ending in "30".
            if ("1".equals(mDoctorDetail.getStatusImage())) {
                bean2.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsImage()).toString());
            } else {
                bean2.setContent("");
            }
            inquiryTypeBeanList.add(bean2);


            DoctorDetailInquiryTypeBean bean3 = new DoctorDetailInquiryTypeBean();
            bean3.setImage(R.drawable.inquiry_doctor_detail_spfz);
            bean3.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_3);
            bean3.setTitle("");
            if ("1".equals(mDoctorDetail.getStatusVideo())) {
                bean3.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsVideo()).toString());
            } else {
                bean3.setContent("");
            }
            inquiryTypeBeanList.add(bean3);

            DoctorDetailInquiryTypeBean bean4 = new DoctorDetailInquiryTypeBean();
            bean4.setImage(R.drawable.inquiry_doctor_detail_dhfz);
            bean4.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_6);
            bean4.setTitle("");
            if ("1".equals(mDoctorDetail.getStatusTel())) {
                bean4.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsTel()).toString());
            } else {
                bean4.setContent("");
            }
            inquiryTypeBeanList.add(bean4);
        } else {
            DoctorDetailInquiryTypeBean bean2 = new DoctorDetailInquiryTypeBean();
            bean2.setImage(R.drawable.inquiry_doctor_detail_twzx);
            bean2.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_4);
            bean2.setTitle("");
            if ("1".equals(mDoctorDetail.getStatusImage())) {
                bean2.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsImage()).toString());
            } else {
                bean2.setContent("");
            }
            inquiryTypeBeanList.add(bean2);


            DoctorDetailInquiryTypeBean bean3 = new DoctorDetailInquiryTypeBean();
            bean3.setImage(R.drawable.inquiry_doctor_detail_spzx);
            bean3.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_5);
            bean3.setTitle("");
            if ("1".equals(mDoctorDetail.getStatusVideo())) {
                bean3.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsVideo()).toString());
            } else {
                bean3.setContent("");
            }
            inquiryTypeBeanList.add(bean3);

            DoctorDetailInquiryTypeBean bean4 = new DoctorDetailInquiryTypeBean();
            bean4.setImage(R.drawable.inquiry_doctor_detail_dhzx);
            bean4.setBg(R.drawable.inquiry_shape_doctor_detail_inquiry_type_7);
            bean4.setTitle("");
            if ("1".equals(mDoctorDetail.getStatusTel())) {
                bean4.setContent(TextHelper.newBuilder("").append(mDoctorDetail.getCostsTel()).toString());
            } else {
                bean4.setContent("");
            }
            inquiryTypeBeanList.add(bean4);
        }


        // The RecyclerView is looked up here rather than in onCreate, because this method only
        // runs once the doctor detail has arrived.
        rvInquiryType = findViewById(R.id.rv_doctor_detail_inquiry_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInquiryType.setLayoutManager(linearLayoutManager);
        inquiryTypeAdapter = new DoctorDetailInquiryTypeAdapter(R.layout.inquiry_item_doctor_detail_type, inquiryTypeBeanList);
        inquiryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped card is read back from the adapter's data by position, and every
                // branch that follows compares its title with the empty string.
                DoctorDetailInquiryTypeBean bean = (DoctorDetailInquiryTypeBean) adapter.getData().get(position);

                if (!TextUtils.equals("", bean.getTitle())) {
                    if (TextUtils.equals("", bean.getTitle())) {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_IMAGE, mDoctorId, mDoctorDetail);
                    } else if (TextUtils.equals("", bean.getTitle())) {
                        ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                    } else if (!TextUtils.equals("", bean.getTitle())) {
                        if (TextUtils.equals("", bean.getTitle())) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_IMAGE, mDoctorId, mDoctorDetail);
                        } else if (TextUtils.equals("", bean.getTitle())) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        } else {
                            TextUtils.equals("", bean.getTitle());
                        }
                    }
                }


            }
        });
        rvInquiryType.setAdapter(inquiryTypeAdapter);
    }

    /**
     * Builds the white title bar with a back icon on the left, a share icon on the right and an
     * empty text title; whether the share icon shows comes from a boolean resource, so it can
     * differ by build configuration.
     */
    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setRightDrawable(R.drawable.inquiry_share_icon)
                .showRightView(getResources().getBoolean(R.bool.inquiry_show_doctor_share_icon))
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(this::onBackClicked)
                .setRightClickListener(this::onShareClicked)
                .build();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Sends the loaded Doctor to the registered inquiry listener as JSON; with no listener
     * registered the tap does nothing, and before the detail arrives Gson serializes the null
     * field as "null".
     */
    private void onShareClicked(View view) {
        if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openShareDialog(new Gson().toJson(mDoctorDetail));
        }
    }

    /**
     * Local follow state; the star's click listener sends the inverse of this value, and it
     * changes only in setDoctor or after a successful follow request.
     */
    boolean mIsFollow;

    /**
     * Fills the screen from mDoctorDetail and is skipped entirely while it is null. It first
     * starts the evaluation list and tag requests, then sets name, online badge, title and
     * department, consult count, skill text, consult prices and clickability, the inquiry type
     * cards, follow state, rating and photo.
     */
    private void setDoctor() {
        if (mDoctorDetail != null) {
            requestEvaList();
            requestEvaTag();
            mTvName.setText(StringUtil.isEmpty(mDoctorDetail.getName()) ? "" : mDoctorDetail.getName());
            // An online status of "1" gets the green badge; any other value gets the gray badge
            // and a grayscale photo.
            if ("1".equals(mDoctorDetail.getOnlineStatus())) {
                mTvStatus.setText("");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_green_radius_4);
            } else {
                mTvStatus.setText("");
                mTvStatus.setBackgroundResource(R.drawable.inquiry_shape_bg_gray_radius_4);
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns every color to gray; drawing the image view through a
                // hardware layer with this paint applies the filter to whatever the view shows,
                // including an image that loads later.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                mDoctorImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
            // Shown as "post | department" only when the post name is present; a missing post
            // hides the department as well.
            mTvBaseinfo.setText(StringUtil.isEmpty(mDoctorDetail.getPostName()) ? "" : (mDoctorDetail.getPostName() + " | " + mDoctorDetail.getDeptName()));
            mTvInquiryNum.setText(mDoctorDetail.getConsultCnt());
            initSkillAndIntr();
            mTvStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followDoctor(!mIsFollow);
                }
            });
            // Image and video rows become clickable only when their status is "1", and the retreat
            // flag picks READVICE or ADVICE at tap time; the telephone row only shows its price
            // and gets no listener here.
            if ("1".equals(mDoctorDetail.getStatusImage())) {
                mLlImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_IMAGE, mDoctorId, mDoctorDetail);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_IMAGE, mDoctorId, mDoctorDetail);
                        }
                    }
                });
                // Available consults show their cost in blue (#196FFA); unavailable ones show
                // empty text in gray (#999999).
                mTvTextAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvTextAmount.setText(mDoctorDetail.getCostsImage() + "");
            } else {
                mTvTextAmount.setTextColor(Color.parseColor("#999999"));
                mTvTextAmount.setText("");
            }

            if ("1".equals(mDoctorDetail.getStatusVideo())) {
                mLlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRetreat) {
                            // Video consults pass the doctor's staff id from the detail, whereas
                            // image consults pass mDoctorId from the intent.
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.READVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorDetailNewActivity.this, GlobalConstant.ADVICE_VIDEO, mDoctorDetail.getStaffId(), mDoctorDetail);
                        }
                    }
                });
                mTvVideoAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvVideoAmount.setText(mDoctorDetail.getCostsVideo() + "");
            } else {
                mTvVideoAmount.setTextColor(Color.parseColor("#999999"));
                mTvVideoAmount.setText("");
            }


            if ("1".equals(mDoctorDetail.getStatusTel())) {
                mTvCallAmount.setTextColor(Color.parseColor("#196FFA"));
                mTvCallAmount.setText(mDoctorDetail.getCostsTel() + "");
            } else {
                mTvCallAmount.setTextColor(Color.parseColor("#999999"));
                mTvCallAmount.setText("");
            }


            initInquiryTypeRv();

            // Follow state comes from the server flag "1"; the followed state clears the star's
            // drawable, while the not-followed state shows the add-follow icon on its left.
            if ("1".equals(mDoctorDetail.getIsFollow())) {
                mIsFollow = true;
                mTvStar.setSelected(true);
                mTvStar.setText("");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                mIsFollow = false;
                mTvStar.setSelected(false);
                mTvStar.setText("");
                mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_add_focus), null, null, null);
            }

            tvEvaScore.setText(mDoctorDetail.getAppraiseAvg());
            // The average rating is parsed as a float for the rating bar, so a value such as "4.5"
            // shows four and a half stars while the text view shows the raw string.
            ratingBar.setRating(Float.parseFloat(mDoctorDetail.getAppraiseAvg()));
            mDoctorDetail.getSex();
            ImageLoad.getInstance(this).display(mDoctorImage, mDoctorDetail.getImgUrl(), R.drawable.inquiry_base_core_default_doctor_no_sex);
        }
    }

    /**
     * Joins the doctor's skill and introduction into one HTML string, each wrapped in a gray
     * #666666 font tag and replaced by empty text when missing, and renders it into mTvSkill. When
     * the text spans more than three lines it is collapsed to three with an ellipsis and a down
     * arrow, and taps toggle it.
     */
    public void initSkillAndIntr() {
        StringBuilder stringBuilder = new StringBuilder()
                .append("")
                .append("")
                .append("")
                .append("<font color= #666666>")
                .append(StringUtil.isEmpty(mDoctorDetail.getDoctorSkill()) ? "" : mDoctorDetail.getDoctorSkill())
                .append("</font>")
                .append("")
                .append("")
                .append("")
                .append("")
                .append("")
                .append("<font color= #666666>")
                .append(StringUtil.isEmpty(mDoctorDetail.getIntroduce()) ? "" : mDoctorDetail.getIntroduce())
                .append("</font>");
        mTvSkill.setText(getHtmlText(stringBuilder.toString()));
        if (mTvSkill.getLineCount() > 3) {
            mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_down));
            mTvSkill.setMaxLines(3);
            mTvSkill.setEllipsize(TextUtils.TruncateAt.END);
            mTvSkill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A max line count of exactly 3 marks the collapsed state; expanding sets
                    // Integer.MAX_VALUE and the up arrow, and collapsing restores three lines, the
                    // ellipsis and the down arrow.
                    if (mTvSkill.getMaxLines() == 3) {
                        mTvSkill.setMaxLines(Integer.MAX_VALUE);
                        mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_up));
                    } else {
                        mTvSkill.setMaxLines(3);
                        mTvSkill.setEllipsize(TextUtils.TruncateAt.END);
                        mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.inquiry_doctor_detail_arrow_down));
                    }
                }
            });
        } else {
            // Short text needs no toggle, so any arrow drawable is removed and no click listener
            // is set.
            mTvSkill.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public Spanned getHtmlText(String str) {
        // 版本 24 及以上
        if (Build.VERSION.SDK_INT >= 24) {
            // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; older
            // platforms only have the one-argument overload.
            return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(str);
        }
    }

    /**
     * Posts staffId and deptId, plus isRetreat=1 only for retreat launches, and parses the result
     * as a Doctor. Errors only show the server message, and a response without a payload leaves
     * the screen empty, since setDoctor is never called.
     */
    public void getDoctorDetail() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("staffId", mDoctorId);
        map.put("deptId", mDeptId);
        if (isRetreat) {
            map.put("isRetreat", "1");
        }
        NetRequest.doPostRequest("/hospInfo/queryDoctorInfoDetail", map, new Callback() {
            @Override
            public void onError(String errorCodeStr, String message) {
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse readResponse) {
                if (readResponse.getParam() != null) {
                    mDoctorDetail = (Doctor) readResponse.getParam();
                    setDoctor();
                }
            }
        }, false, Doctor.class);
    }

    /**
     * Sends type "0" to follow and "1" to unfollow the doctor's staff id. Both callbacks call
     * dismissDialog; the error path only shows a toast, so mIsFollow and the star stay as they
     * were and the next tap asks for the same change again.
     */
    public void followDoctor(final boolean isFollow) {
        TreeMap<String, Object> stringObjectTreeMap = TextHelper.showDialogReturnMap(this);
        stringObjectTreeMap.put("doctorId", mDoctorDetail.getStaffId());
        if (isFollow) {
            stringObjectTreeMap.put("type", "0");
        } else {
            stringObjectTreeMap.put("type", "1");
        }
        NetRequest.doPostRequest("/hospInfo/followDoctor", stringObjectTreeMap, new Callback() {
            @Override
            public void onError(String errorCodeStr, String message) {
                dismissDialog();
                if (isFollow) {
                    showToast("");
                } else {
                    showToast("");
                }
            }

            @Override
            public void onResponse(XBaseResponse readResponse) {
                // Success writes mIsFollow from the requested value, not from the response body,
                // then mirrors it on the star's selected state, text and icon, as setDoctor does.
                dismissDialog();
                if (isFollow) {
                    mIsFollow = true;
                    mTvStar.setSelected(true);
                    showToast("");
                    mTvStar.setText("");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    mIsFollow = false;
                    mTvStar.setSelected(false);
                    showToast("");
                    mTvStar.setText("");
                    mTvStar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.inquiry_add_focus), null, null, null);
                }
            }
        }, false, String.class);
    }


    //获取评价列表
    public void requestEvaList() {
        // Requests 20 evaluations per page for the doctor's login id; pageNo is captured so the
        // callbacks know which page this request asked for even if mPageNo moves on meanwhile.
        TreeMap<String, Object> stringObjectTreeMap = TextHelper.showDialogReturnMap(this);
        stringObjectTreeMap.put("toUserLoginId", mDoctorDetail.getUserLoginId());
        final int pageNo = mPageNo;
        stringObjectTreeMap.put("pageNo", pageNo);
        stringObjectTreeMap.put("rows", 20);
        NetRequest.doPostRequest("/evaluation/list", stringObjectTreeMap, new Callback() {
            @Override
            public void onError(String errorCodeStr, String message) {
                // Rolls back only a failed later page that is still the current one: with mPageNo
                // 3 and page 3 failing, mPageNo returns to 2 so the next load-more retries page 3,
                // while a failed page 1 stays at 1.
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo = pageNo - 1;
                }
                completeLoad();
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse readResponse) {
                dismissDialog();
                // A first-page response replaces the old data instead of adding to it; later pages
                // append below what is already shown.
                if (mPageNo == 1) {
                    listAdapter.getData().clear();
                }
                if (readResponse.getParam() == null) {
                    completeLoad();
                    return;
                }
                evaListBeanList = (List<DoctorDetailEvaListBean>) readResponse.getParam();
                // The count text is built from the size of the page just returned, not a running
                // total, so a final page of 7 items ends the text with "7)" even when 27 have been
                // loaded.
                tvEvaNums.setText(TextHelper.newBuilder("").append(evaListBeanList.size()).append(")").toString());
                listAdapter.addData(evaListBeanList);
                listAdapter.notifyDataSetChanged();
                // completeLoad runs on the success, empty-payload and error paths, so the refresh
                // layout is released whatever the outcome.
                completeLoad();
            }
        }, true, DoctorDetailEvaListBean.class);
    }


    //获取评价标签
    public void requestEvaTag() {

        // Fetches the evaluation label counts for the same login id; unlike requestEvaList the
        // parameter map is a plain TreeMap, and neither callback calls dismissDialog.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("toUserLoginId", mDoctorDetail.getUserLoginId());
        NetRequest.doPostRequest("/evaluation/label/count", map, new Callback() {
            @Override
            public void onError(String errorCodeStr, String message) {
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse readResponse) {
                // Tags are cleared only while mPageNo is 1, which holds here because setDoctor
                // requests tags before any load-more has advanced the page.
                if (mPageNo == 1) {
                    tagAdapter.getData().clear();
                }
                if (readResponse.getParam() == null) {
                    return;
                }
                evaTagBeanList = (List<DoctorDetailEvaTagBean>) readResponse.getParam();
                tagAdapter.addData(evaTagBeanList);
                tagAdapter.notifyDataSetChanged();
            }
        }, true, DoctorDetailEvaTagBean.class);

    }


    /**
     * Builds the launch intent this activity reads in onCreate; a null deptId is stored as an
     * empty string, while doctorId is stored as given.
     */
    public static Intent getIntent(Context context, String doctorId, String deptId, boolean isRetreat) {
        Intent intent = new Intent(context, DoctorDetailNewActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("retreat", isRetreat);
        intent.putExtra("deptId", deptId == null ? "" : deptId);
        return intent;
    }

    /**
     * Guards against a null layout before calling Q on it; requestEvaList calls this on every way
     * its request can end.
     */
    public void completeLoad() {
        if (smartRefresh != null) {
            smartRefresh.Q();
        }
    }
}
