/*
 * Shows a doctor's title badge inside an already inflated layout: a frame, a text label and an
 * icon are looked up by fixed ids from either a root View or an AppCompatActivity.
 * setPositionStyle maps a title code to one of four icon and background pairs and shows the frame,
 * or hides the whole frame for any other code. setPositionText fills or hides the label on its
 * own. Both setters return the same builder, so calls chain in either order, but an unmatched code
 * hides the frame even when text was set.
 */
package com.taltalio.inquiry.weight;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.inquiry.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoctorPositionBuilder {
    private FrameLayout flDoctorPosition;
    private TextView tvDoctorPosition;
    private ImageView ivDoctorPosition;
    /**
     * Root view given to create(View); the activity constructor leaves it null.
     */
    View mRootView;

    private DoctorPositionBuilder(View view) {
        mRootView = view;
        flDoctorPosition = (FrameLayout) view.findViewById(R.id.flMessageDoctorPosition);
        tvDoctorPosition = (TextView) view.findViewById(R.id.tvDoctorPosition);
        ivDoctorPosition = (ImageView) view.findViewById(R.id.ivDoctorPosition);
        // Only the icon is checked, so a layout without it fails here at creation time.
        if (ivDoctorPosition == null) {
            //未定义医生职称控件 参见 layout_doctor_position
            throw new RuntimeException("未定义医生职称控件 参见 layout_doctor_position");
        }
    }

    /**
     * Each call builds a fresh builder and repeats the three lookups; nothing is cached between
     * calls.
     */
    public static DoctorPositionBuilder create(View view) {
        return new DoctorPositionBuilder(view);
    }

    public static DoctorPositionBuilder create(AppCompatActivity activity){
        return new DoctorPositionBuilder(activity);
    }

    /**
     * 提供预先定义的医生职称样式
     * 对于{@link AppCompatActivity} 的设置方式，以下调用方法均需改为
     * {@link AppCompatActivity#findViewById(int)}
     *
     * 如当前代码为:
     * View mRootView;
     * mRootView.findViewById(R.id.viewId)
     * 需改为:
     * AppCompatActivity activity;
     * activity.findViewById(R.id.viewId)
     *
     * @see DoctorPositionCode
     */
    public DoctorPositionBuilder setPositionStyle(String positionCode){
        // Codes are matched with equals on the constant, so a null or unknown positionCode falls
        // through to the last branch. Example: DOCTOR_IN_CHARGE ("233") selects the set 3 icon and
        // background.
        if (DoctorPositionCode.DOCTOR_COMMON.equals(positionCode) ||
                DoctorPositionCode.DOCTOR_RESIDENT.equals(positionCode)){ //初级职称
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_4,
                    R.drawable.inquiry_message_bg_doctor_position_4);
        } else if (DoctorPositionCode.DOCTOR_IN_CHARGE.equals(positionCode) ||
                DoctorPositionCode.DOCTOR_MANAGER.equals(positionCode)){ //中级职称
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_3,
                    R.drawable.inquiry_message_bg_doctor_position_3);
        } else if (DoctorPositionCode.DOCTOR_DEPUTY.equals(positionCode)){ //副高职称
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_1,
                    R.drawable.inquiry_message_bg_doctor_position_1);
        } else if (DoctorPositionCode.DOCTOR_DIRECTOR.equals(positionCode)){ //正高职称
            flDoctorPosition.setVisibility(View.VISIBLE);
            setPositionImg(R.drawable.inquiry_message_ic_doctor_position_2,
                    R.drawable.inquiry_message_bg_doctor_position_2);
        } else {
            // An unmatched code hides the whole frame, label included, and leaves the previous
            // icon and background in place.
            flDoctorPosition.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置职称文字，当positionName为空时，将隐藏文字
     * @param positionName 职称名称
     */
    public DoctorPositionBuilder setPositionText(String positionName){
        // A non-empty name shows the text view; an empty one hides it.
        if (!TextUtils.isEmpty(positionName)){
            // When hidden in the else branch, the label keeps its last text; only its visibility
            // changes.
            tvDoctorPosition.setText(positionName);
            tvDoctorPosition.setVisibility(View.VISIBLE);
        } else {
            tvDoctorPosition.setVisibility(View.GONE);
        }
        return this;
    }

    private DoctorPositionBuilder setPositionImg(@DrawableRes int iconId, @DrawableRes int bgId){
        ivDoctorPosition.setImageResource(iconId);
        // The background is set on the label, not on the frame, so the badge color sits behind the
        // text while the icon is a separate image.
        tvDoctorPosition.setBackgroundResource(bgId);
        return this;
    }

    /**
     * SOURCE retention discards the annotation after compilation; here it serves to group the
     * String codes that setPositionStyle compares against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoctorPositionCode{
        /**
         * 主任医师
         */
        String DOCTOR_DIRECTOR = "231";
        /**
         * 副主任医师
         */
        String DOCTOR_DEPUTY = "232";
        /**
         * 主治医师
         */
        String DOCTOR_IN_CHARGE = "233";
        /**
         * 住院医
         */
        String DOCTOR_RESIDENT = "234";
        /**
         * 医（技）士
         */
        String DOCTOR_COMMON = "235";
        /**
         * 主管技师(药师)
         */
        String DOCTOR_MANAGER = "236";
    }

    /**
     * Searches the whole activity hierarchy, so if several badge layouts are present, each lookup
     * returns the first view with that id.
     */
    private DoctorPositionBuilder(AppCompatActivity activity) {
        flDoctorPosition = (FrameLayout) activity.findViewById(R.id.flMessageDoctorPosition);
        tvDoctorPosition = (TextView) activity.findViewById(R.id.tvDoctorPosition);
        ivDoctorPosition = (ImageView) activity.findViewById(R.id.ivDoctorPosition);
        if (ivDoctorPosition == null) {
            //未定义医生职称控件 参见 layout_doctor_position
            throw new RuntimeException("未定义医生职称控件 参见 layout_doctor_position");
        }
    }
}
