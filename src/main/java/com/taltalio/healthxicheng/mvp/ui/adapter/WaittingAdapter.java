/*
 * Binds consultation entries to list rows in one of three states. A waiting entry highlights the
 * number of people ahead in large green text. A booked entry highlights a days-left label in large
 * orange text. Any other entry shows its raw status. Every state also fills in department, doctor,
 * consult type, date, time, patient and a detail label. The spans and default colors are created
 * on the first bind and shared by all rows.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.model.entity.WaittingConsultResponseEntity;

import app.cache.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 项目 healthxicheng
 */
public class WaittingAdapter extends RecyclerAdapter<WaittingConsultResponseEntity.WaittingConsultEntity> {

    /**
     * Each span object is reused across rows, but every bind applies it to a new
     * SpannableStringBuilder.
     */
    private ForegroundColorSpan greenSpan;
    private ForegroundColorSpan orangeSpan;
    private AbsoluteSizeSpan sizeSpan;
    private ColorStateList defaultWaittingNumColors;
    /**
     * resTime is parsed with this pattern. The other two formats render the parsed date for
     * display.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public WaittingAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull CustomViewHolder helper, WaittingConsultResponseEntity.WaittingConsultEntity item) {
        if (greenSpan == null) {
            greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.business_home_23C2A4));
        }
        if (orangeSpan == null) {
            orangeSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.business_home_FF851A));
        }
        if (sizeSpan == null) {
            // 23sp is converted to pixels once, using the size at the time of the first bind.
            sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(23));
        }

        // Both the date and time labels, and the days-left calculation, come from this one parsed
        // value.
        Date resDate = DateUtils2.parseDate(item.getResTime(), dateTimeFormat);

        TextView tvWaittingNum = helper.getView(R.id.tv_home_item_waitting_num);
        if (defaultWaittingNumColors == null) {
            // Captures the layout's original text colors before any branch changes them, so later
            // waiting or other-state rows can restore them after a recycled booked row turned the
            // text brown.
            defaultWaittingNumColors = tvWaittingNum.getTextColors();
        }
        if (item.isWaittingConsult()) {
            tvWaittingNum.setTextColor(defaultWaittingNumColors);
            String waitNumber = item.getWaitNumber();
            // Example: waitNumber "12" gives "前面还有 12 人". The prefix "前面还有 " is 5 characters, so
            // the spans cover indices 5 to 7, exactly "12".
            String waittingNumberText = String.format("前面还有 %s 人", waitNumber);
            SpannableStringBuilder textBuilder = new SpannableStringBuilder(waittingNumberText);
            textBuilder.setSpan(greenSpan, 5, waitNumber.length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textBuilder.setSpan(sizeSpan, 5, waitNumber.length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvWaittingNum.setText(textBuilder);
            // The time label below is tinted to match the highlight color.
            helper.setTextColor(R.id.tv_waitting_time, Utils.getApp().getResources().getColor(R.color.business_home_23C2A4));
        } else if (item.isAppointmented()) {
            tvWaittingNum.setTextColor(mContext.getResources().getColor(R.color.business_home_825A36));
            // Labels "今" and "明" read as "今天就诊" and "明天就诊". Any other label, for example "3",
            // reads as "3天后就诊". The spans then cover only the label itself.
            String diffDays = DateUtils2.getDaysLeftLabel(resDate, DateUtils2.now());
            StringBuilder sb = new StringBuilder(diffDays);
            if (!"今".equals(diffDays) && !"明".equals(diffDays)) {
                sb.append("天后就诊");
            } else {
                sb.append("天就诊");
            }
            String apointmentText = sb.toString();
            SpannableStringBuilder textBuilder2 = new SpannableStringBuilder(apointmentText);
            textBuilder2.setSpan(orangeSpan, 0, diffDays.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textBuilder2.setSpan(sizeSpan, 0, diffDays.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvWaittingNum.setText(textBuilder2);
            helper.setTextColor(R.id.tv_waitting_time, Utils.getApp().getResources().getColor(R.color.business_home_FF851A));
        } else {
            // Any other state shows the raw status text in the layout's text color.
            tvWaittingNum.setTextColor(defaultWaittingNumColors);
            tvWaittingNum.setText(item.getStatus());
        }

        // These fields are set in every state, so recycled rows never keep another entry's
        // details.
        helper.setText(R.id.tv_waitting_dept_name, item.getDeptName());
        helper.setText(R.id.tv_waitting_doctor_name, item.getDoctorName() + " - " + item.getDoctorTitle());
        helper.setText(R.id.tv_waitting_consult_type, item.getConsultType());
        helper.setText(R.id.tv_waitting_date, DateUtils2.formatDate(resDate, chineseDateFormat));
        helper.setText(R.id.tv_waitting_time, DateUtils2.formatDate(resDate, timeFormat));
        helper.setText(R.id.tv_waitting_user_name, item.getUserName());
        helper.setNestView(R.id.tv_home_waitting_detail);

        // The detail label shows an action only for waiting, treating and booked items.
        if (item.isWaittingConsult() || item.isTreating()) {
            helper.setText(R.id.tv_home_waitting_detail, "进入网络诊室");
        } else if (item.isAppointmented()) {
            helper.setText(R.id.tv_home_waitting_detail, "查看问诊订单详情");
        } else {
            // Other states clear the label so a recycled row does not keep a previous row's action
            // text.
            helper.setText(R.id.tv_home_waitting_detail, "");
        }
    }
}
