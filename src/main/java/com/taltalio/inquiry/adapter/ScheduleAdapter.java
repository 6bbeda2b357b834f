/*
 * Binds each Schedule to a list row through CommonAdapter's convert hook, filling a date line, a
 * time range and a count, and styling the row by status. The date string is parsed through
 * TimeUtil; when parsing yields null the raw string is shown instead. Times held as digit strings
 * get a colon inserted between hours and minutes. Status "0" gives a gray row with the count
 * cleared, and any other status gives a white row with the count shown.
 */
package com.taltalio.inquiry.adapter;

import app.params.TextHelper;

import android.content.Context;
import android.graphics.Color;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.uikit.common.util.sys.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends CommonAdapter<Schedule> {

    public ScheduleAdapter(Context context, List<Schedule> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Schedule schedule, int position) {
        Date date = TimeUtil.getDateFromFormatString(schedule.getResDate());
        // Only strings longer than three characters are reformatted, which keeps substring(2,4) in
        // range: "0830" becomes "08:30", "083000" also becomes "08:30", "900" is shown unchanged,
        // and null becomes an empty string.
        String timeStart = schedule.getResTimeIntervalStart()!=null && schedule.getResTimeIntervalStart().length()>3 ? schedule.getResTimeIntervalStart().substring(0,2)+":"+schedule.getResTimeIntervalStart().substring(2,4) : schedule.getResTimeIntervalStart()==null? "" : schedule.getResTimeIntervalStart();
        String timeEnd = schedule.getResTimeIntervalEnd()!=null && schedule.getResTimeIntervalEnd().length()>3 ? schedule.getResTimeIntervalEnd().substring(0,2)+":"+schedule.getResTimeIntervalEnd().substring(2,4) : schedule.getResTimeIntervalEnd()==null?"":schedule.getResTimeIntervalEnd();
        // A null date means getResDate could not be parsed, so the raw value is shown, or blank
        // when it is null.
        if (date !=null){
            // The formatted date is followed by a space and the weekday that
            // TimeUtil.getWeekOfDate derives from the same parsed Date.
            holder.setText(R.id.tv_date, new SimpleDateFormat("").format(date) + " " + TimeUtil.getWeekOfDate(date));
        }else{
            holder.setText(R.id.tv_date, schedule.getResDate()==null?"":schedule.getResDate());
        }
        // Both ends are always joined with a hyphen, so a schedule with no start or end time still
        // shows "-".
        holder.setText(R.id.tv_time, timeStart + "-" + timeEnd);


        // "0".equals keeps a null status safe; a null status falls through to the white, counted
        // style.
        if ("0".equals(schedule.getStatus())){
            holder.setBackground(R.id.ll_layout,R.drawable.inquiry_shape_bg_gray_radius_8_stroke_gray);
            holder.setText(R.id.tv_number,"");
            holder.setTextColor(R.id.tv_date,Color.parseColor("#FF999999"));
            holder.setTextColor(R.id.tv_time,Color.parseColor("#FF999999"));
            holder.setTextColor(R.id.tv_number,Color.parseColor("#FF999999"));

        }else{
            if ("0".equals(schedule.getStatus())){
                holder.setBackground(R.id.ll_layout,R.drawable.inquiry_shape_bg_gray_radius_8_stroke_gray);
                holder.setText(R.id.tv_number,"");
                holder.setTextColor(R.id.tv_date,Color.parseColor("#FF999999"));
                holder.setTextColor(R.id.tv_time,Color.parseColor("#FF999999"));
                holder.setTextColor(R.id.tv_number,Color.parseColor("#FF999999"));
            }else {
                // Every status other than "0", null included, shows getNumberCount as text.
                holder.setBackground(R.id.ll_layout,R.drawable.inquiry_shape_bg_white_radius_8_stroke_gray);
                holder.setText(R.id.tv_number,TextHelper.newBuilder("").append(schedule.getNumberCount()).toString());
                holder.setTextColor(R.id.tv_date,Color.parseColor("#FF333333"));
                holder.setTextColor(R.id.tv_time,Color.parseColor("#FF333333"));
                holder.setTextColor(R.id.tv_number,Color.parseColor("#FF3997F4"));
            }
        }
    }

}
