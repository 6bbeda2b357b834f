/*
 * Binds one InquiryOrder to a recycled list row and sends button taps back to the host through
 * OnItemClickListener. convert picks whose details to show from the user's role and resets the
 * consult-type labels. It then colours the status text and sets up the action buttons according to
 * the status code. Last, it fills in the price, the hospital and department line, the symptom text
 * and the creation time. Each click handler reports the row position with a numeric action code,
 * and the listener field is read only at the moment of the tap.
 */
package com.taltalio.inquiry.adapter;

import app.params.TextHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

/**
 * 订单列表Adapter
 */

public class OrderAdapter extends CommonAdapter<InquiryOrder> {

    /**
     * Read inside each click handler when a tap happens, not at bind time, so it may be set before
     * or after rows are bound; while it is null, taps on the action buttons do nothing.
     */
    OnItemClickListener onItemClickListener;

    public OrderAdapter(Context mContext, List<InquiryOrder> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    /**
     * Replaces any earlier listener; rows that are already bound use the new one on their next tap
     * because the handlers read this field rather than a captured copy.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * position is final so the anonymous click handlers below can capture it; each handler reports
     * the position this row had when it was last bound.
     */
    @Override
    protected void convert(ViewHolder holder, InquiryOrder order, final int position) {

        //显示科室
        holder.setText(R.id.tv_current_dept_name, order.getDeptName());
        // The role decides whose details the row shows: a doctor sees the department label, a
        // default patient avatar, the patient's name and a sex plus age line, while any other user
        // sees the doctor's name and title with the department label hidden.
        if (UserHelper.getInstance().isDoctor()) {
            holder.setVisibility(R.id.tv_current_dept_name, true);
            order.getUserSex();
            //默认头像
            holder.setImageResource(R.id.iv_image, R.drawable.inquiry_base_core_default_patien_no_sex);
            //设置名称
            holder.setText(R.id.tv_name, StringUtil.isEmpty(order.getUserName()) ? "" : order.getUserName());
            //设置性别年龄
            holder.setText(R.id.tv_level, StringUtil.getSexDesc(order.getUserSex()) + " " + order.getUserAge() + "");
        } else {
            holder.setVisibility(R.id.tv_current_dept_name, false);
            order.getUserSex();
            //默认头像
            holder.setImageResource(R.id.iv_image, R.drawable.inquiry_base_core_default_doctor_no_sex);
            //设置名称
            holder.setText(R.id.tv_name, StringUtil.isEmpty(order.getDoctorName()) ? "" : order.getDoctorName());
            //设置职称
            holder.setText(R.id.tv_level, StringUtil.isEmpty(order.getDoctorTitle()) ? "" : order.getDoctorTitle());
        }

        // Every path below, including a null consult type, writes tagDesc and consutTag into
        // tv_consult_type and tv_type, so a recycled row never keeps the labels of the order it
        // showed before.
        String tagDesc;
        String consutTag;
        if (order.getConsultType() != null) {
            switch (order.getConsultType()) {
                case "01":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                case "02":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                case "09":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                case "11":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                case "04":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                case "03":
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
                default:
                    tagDesc = "";
                    consutTag = "";
                    holder.setText(R.id.tv_consult_type, tagDesc);
                    holder.setText(R.id.tv_type, consutTag);
                    break;
            }
        }else {
            tagDesc = "";
            consutTag = "";
            holder.setText(R.id.tv_consult_type, tagDesc);
            holder.setText(R.id.tv_type, consutTag);
        }

        // The single and return buttons are hidden first, so each status case only has to turn on
        // the controls it uses; the left and right buttons and the action layout are set by the
        // individual cases instead.
        if (order.getStatus() != null) {
            // The status text itself comes from the order through getStatusText; the switch below
            // only chooses its colour and the action buttons.
            int tv_status = R.id.tv_status;
            holder.setText(tv_status, order.getStatusText(mContext));
            int btn_reback = R.id.btn_reback;
            holder.gone(btn_reback);
            int btn_deal_sigle = R.id.btn_deal_sigle;
            holder.gone(btn_deal_sigle);
            switch (order.getStatus()) {
                // Shows the left and right buttons together and hides the single button; a tap on
                // the left one reports action code 1 and a tap on the right one reports code 2.
                case "00":
                    holder.setTextColor(tv_status, Color.parseColor("#F95C38"));
                    holder.setVisibility(R.id.fl_deal_layout, true);
                    int btn_deal_left = R.id.btn_deal_left;
                    holder.setVisibility(btn_deal_left, true);
                    int btn_deal_right = R.id.btn_deal_right;
                    holder.setVisibility(btn_deal_right, true);
                    holder.gone(btn_deal_sigle);
                    holder.setText(btn_deal_left, "");
                    holder.setText(btn_deal_right, "");

                    holder.setOnCLickListener(btn_deal_left, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 1);
                            }
                        }
                    });
                    holder.setOnCLickListener(btn_deal_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 2);
                            }
                        }
                    });
                    break;
                // Both codes share one layout: only the single button is shown, in grey on the
                // gray-stroked background, and a tap on it reports action code 3.
                case "01":
                case "02":
                    holder.setTextColor(tv_status, Color.parseColor("#FF2A56C6"));
                    holder.setVisibility(R.id.fl_deal_layout, true);
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);
                    holder.setVisibility(btn_deal_sigle, true);

                    holder.setText(btn_deal_sigle, "");
                    holder.setTextColor(btn_deal_sigle, Color.parseColor("#FF666666"));
                    holder.setBackground(btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_gray);


                    holder.setOnCLickListener(btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 3);
                            }
                        }
                    });
                    break;
                case "03":
                    holder.setTextColor(tv_status, Color.parseColor("#FF3997F4"));
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);

                    // The return button and the action layout appear only when the
                    // inquiry_order_reback_special boolean resource is true, and a tap on the
                    // return button reports action code 6.
                    if (mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
                        holder.setVisibility(btn_reback, true);
                        holder.setVisibility(R.id.fl_deal_layout, true);
                        holder.setOnCLickListener(btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }
                    break;
                // For this status the single button gets the blue text and blue-stroked
                // background, and a tap on it reports action code 4.
                case "04":
                    holder.setTextColor(tv_status, Color.parseColor("#FF51C66A"));

                    int fl_deal_layout = R.id.fl_deal_layout;
                    holder.setVisibility(fl_deal_layout, true);
                    holder.setVisibility(btn_deal_sigle, true);
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);
                    holder.setTextColor(btn_deal_sigle, Color.parseColor("#FF3997F4"));
                    holder.setBackground(btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_blue);
                    // These checks run in order: a doctor whose order has no evaluation loses the
                    // whole action layout, and the block right after hides the single button for
                    // every doctor whatever the evaluation state, so only non-doctors ever see
                    // that button.
                    if (UserHelper.getInstance().isDoctor()) {
                        if (order.isEvaluate()) {
                            holder.setText(btn_deal_sigle, "");
                        } else {
                            holder.gone(fl_deal_layout);
                        }
                    } else {
                        if (order.isEvaluate()) {
                            holder.setText(btn_deal_sigle, "");
                        } else {
                            holder.setText(btn_deal_sigle, "");
                        }
                    }
                    if (UserHelper.getInstance().isDoctor()) {
                        holder.gone(btn_deal_sigle);
                    } else {
                        holder.setVisibility(btn_deal_sigle, true);
                    }

                    holder.setOnCLickListener(btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 4);
                            }
                        }
                    });

                    // This runs after the doctor checks, so when the flag is true the action
                    // layout is shown again even for a doctor. Example: a doctor with an
                    // unevaluated order has the layout hidden above, then it is shown here with
                    // only the return button, which reports code 6.
                    if (mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
                        holder.setVisibility(btn_reback, true);
                        holder.setVisibility(fl_deal_layout, true);
                        holder.setOnCLickListener(btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }

                    break;
                // Statuses 05, 06, 07, 09 and 99, and any code not listed, only recolour the
                // status text and hide the whole action layout.
                case "05":
                    holder.setTextColor(tv_status, Color.parseColor("#FF999999"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "06":
                    holder.setTextColor(tv_status, Color.parseColor("#FF666666"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "07":
                    holder.setTextColor(tv_status, Color.parseColor("#FFFF595E"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "08":
                    // fl_deal_layout is declared in case "04"; all cases of a switch share one
                    // scope, so the name is visible here, but Java requires it to be assigned
                    // before use because case "04" did not run on this path.
                    fl_deal_layout = R.id.fl_deal_layout;
                    holder.setVisibility(fl_deal_layout, true);
                    holder.setVisibility(btn_deal_sigle, true);
                    holder.gone(R.id.btn_deal_left);
                    holder.gone(R.id.btn_deal_right);
                    // The doctor and evaluation handling matches status 04, but here the single
                    // button reports action code 5 and its styling is applied after the visibility
                    // checks.
                    if (UserHelper.getInstance().isDoctor()) {
                        if (order.isEvaluate()) {
                            holder.setText(btn_deal_sigle, "");
                        } else {
                            holder.gone(fl_deal_layout);
                        }
                    } else {
                        if (order.isEvaluate()) {
                            holder.setText(btn_deal_sigle, "");
                        } else {
                            holder.setText(btn_deal_sigle, "");
                        }
                    }
                    if (UserHelper.getInstance().isDoctor()) {
                        holder.gone(btn_deal_sigle);
                    } else {
                        holder.setVisibility(btn_deal_sigle, true);
                    }
                    holder.setTextColor(btn_deal_sigle, Color.parseColor("#FF3997F4"));
                    holder.setBackground(btn_deal_sigle, R.drawable.inquiry_shape_bg_white_radius_15_stroke_blue);
                    holder.setOnCLickListener(btn_deal_sigle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 5);
                            }
                        }
                    });
                    holder.setTextColor(tv_status, Color.parseColor("#FF67C23A"));

                    // As in status 04, the flag check comes last, so it can show the action layout
                    // again together with the return button, which reports code 6.
                    if (mContext.getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
                        holder.setVisibility(btn_reback, true);
                        holder.setVisibility(fl_deal_layout, true);
                        holder.setOnCLickListener(btn_reback, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(position, 6);
                                }
                            }
                        });
                    }

                    break;
                case "09":
                    holder.setTextColor(tv_status, Color.parseColor("#FFFF9800"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                case "99":
                    holder.setTextColor(tv_status, Color.parseColor("#FF395FC3"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
                default:
                    holder.setTextColor(tv_status, Color.parseColor("#FF333333"));
                    holder.gone(R.id.fl_deal_layout);
                    break;
            }
        } else {
            // With a null status, only the colour of tv_status is set; its text and the action
            // controls are not touched here.
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF333333"));
        }

        // An empty price is shown as an empty string; otherwise the price is appended to a
        // TextHelper builder that starts from an empty prefix.
        String consultPrice = StringUtil.isEmpty(order.getConsultPrice()) ?
                "" :
                TextHelper.newBuilder("")
                        .append(order.getConsultPrice())
                        .toString();
        holder.setText(R.id.tv_amount, consultPrice);

        // Java string concatenation turns a null hospital or department name into the text null;
        // the two parts are joined by a vertical bar, so hospital A and department B give A|B.
        holder.setText(R.id.tv_baseinfo, order.getHospitalName() + "|" + order.getDeptName());
        // An empty symptom description becomes an empty string before it reaches the builder, so
        // the builder always receives a value.
        holder.setText(R.id.tv_desc, TextHelper.newBuilder("")
                .append(!StringUtil.isEmpty(order.getSymptomDesc()) ? order.getSymptomDesc() : "")
                .toString());
        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(order.getCreateTime()));
    }

    /**
     * typeClick codes used by convert: 1 and 2 for the left and right buttons of status 00, 3 for
     * the single button of 01 and 02, 4 and 5 for the single button of 04 and 08, and 6 for the
     * return button.
     */
    public interface OnItemClickListener {
        void onClick(int position, int typeClick);
    }

}
