/*
 * Shows a two-button confirmation dialog from inquiry_deal_dialog, anchored to the bottom of the
 * screen. The constructor sets up views, listeners and bottom gravity in initView, then makes the
 * window full width with content height and no decor padding. setContent fills the title, message
 * and button labels. The chosen button is reported through OnSubmitClickListener after the dialog
 * has been dismissed.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class DealInquiryDialog extends BaseDialog {

    Button mBtnNagetive;
    Button mBtnPositive;
    String mContentStr;
    OnSubmitClickListener onSubmitClickListener;
    String mNegativeStr;
    String mPositiveStr;
    String mTitleStr;
    TextView mTvContent;
    TextView mTvTitle;

    public DealInquiryDialog(Context context) {
        this(context, 0);
    }

    public DealInquiryDialog(Context context, int id) {
        super(context, id);
        initView();
        Window window = getWindow();
        // Zero padding combined with width -1 (MATCH_PARENT) lets the bottom sheet reach both
        // screen edges. Height -2 (WRAP_CONTENT) keeps it only as tall as its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    /**
     * An empty override means the back key does nothing. The user has to tap a button or touch
     * outside.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        // FEATURE_NO_TITLE (1) has to be requested before setContentView.
        requestWindowFeature(1);
        setFeatureDrawableAlpha(0, 0);
        setContentView(R.layout.inquiry_deal_dialog);
        this.mTvTitle = (TextView) findViewById(R.id.tv_title);
        this.mTvContent = (TextView) findViewById(R.id.tv_content);
        this.mBtnPositive = (Button) findViewById(R.id.btn_position);
        this.mBtnNagetive = (Button) findViewById(R.id.btn_negative);
        // Tapping a button closes the dialog and then calls onNegative or onPositive if a listener
        // is set.
        this.mBtnNagetive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DealInquiryDialog.this.dismiss();
                if (DealInquiryDialog.this.onSubmitClickListener != null) {
                    DealInquiryDialog.this.onSubmitClickListener.onNegative();
                }
            }
        });
        this.mBtnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DealInquiryDialog.this.dismiss();
                if (DealInquiryDialog.this.onSubmitClickListener != null) {
                    DealInquiryDialog.this.onSubmitClickListener.onPositive();
                }
            }
        });
        if (!(this.mTvTitle == null || this.mTitleStr == null)) {
            this.mTvTitle.setText(this.mTitleStr);
        }
        if (!(this.mTvContent == null || this.mContentStr == null)) {
            this.mTvContent.setText(this.mContentStr);
        }
        if (!(this.mBtnNagetive == null || this.mNegativeStr == null)) {
            this.mBtnNagetive.setText(this.mNegativeStr);
        }
        if (!(this.mBtnPositive == null || this.mPositiveStr == null)) {
            this.mBtnPositive.setText(this.mPositiveStr);
        }
        // Places the window at the bottom edge. Together with the full width set in the
        // constructor, the dialog appears as a sheet along the bottom.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Cancelling by an outside touch closes the dialog without any listener call.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Saves the texts and immediately updates each view whose new value is non-null. A null leaves
     * the old text showing.
     */
    public void setContent(String titleStr, String contentStr, String negativeStr, String positiveStr) {
        this.mTitleStr = titleStr;
        this.mContentStr = contentStr;
        this.mNegativeStr = negativeStr;
        this.mPositiveStr = positiveStr;
        if (!(this.mTvTitle == null || titleStr == null)) {
            this.mTvTitle.setText(titleStr);
        }
        if (!(this.mTvContent == null || this.mContentStr == null)) {
            this.mTvContent.setText(this.mContentStr);
        }
        if (!(this.mBtnNagetive == null || this.mNegativeStr == null)) {
            this.mBtnNagetive.setText(this.mNegativeStr);
        }
        if (this.mBtnPositive != null && this.mPositiveStr != null) {
            this.mBtnPositive.setText(this.mPositiveStr);
        }
    }

    /**
     * Replaces any earlier listener. Null stops the callbacks.
     */
    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        void onNegative();

        void onPositive();
    }
}
