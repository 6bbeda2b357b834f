/*
 * Shows a full-width confirmation dialog with no title bar, holding a title, a message and two
 * text buttons from inquiry_normal_two_btn_dialog. The constructor builds and wires the views in
 * initView, then stretches the window across the screen. Callers set the texts with setContent and
 * get the user's choice through OnSubmitClickListener.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class CommonTwoBtnDialogTwo extends BaseDialog {

    TextView mBtnNagetive;
    TextView mBtnPositive;
    TextView mTvContent;
    TextView mTvTitle;

    String mContentStr;
    OnSubmitClickListener onSubmitClickListener;
    String mNegativeStr;
    String mPositiveStr;
    String mTitleStr;

    public CommonTwoBtnDialogTwo(Context context) {
        this(context, 0);
    }

    public CommonTwoBtnDialogTwo(Context context, int id) {
        super(context, id);
        initView();
        Window window = getWindow();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so with zero decor padding the dialog spans
        // the full width and its height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    /**
     * Left empty so the back key never closes the dialog, even though it is marked cancelable
     * below.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, which is why
        // it comes first.
        requestWindowFeature(1);
        setFeatureDrawableAlpha(0, 0);
        setContentView(R.layout.inquiry_normal_two_btn_dialog);
        this.mTvTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        this.mTvContent = (TextView) findViewById(R.id.tv_common_dialog_msg);
        this.mBtnNagetive = (TextView) findViewById(R.id.bt_common_dialog_left_view);
        this.mBtnPositive = (TextView) findViewById(R.id.bt_common_dialog_right_view);
        // Both handlers dismiss first and then notify the listener. With no listener set, a tap
        // only closes the dialog.
        this.mBtnNagetive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommonTwoBtnDialogTwo.this.dismiss();
                if (CommonTwoBtnDialogTwo.this.onSubmitClickListener != null) {
                    CommonTwoBtnDialogTwo.this.onSubmitClickListener.onNegative();
                }
            }
        });
        this.mBtnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommonTwoBtnDialogTwo.this.dismiss();
                if (CommonTwoBtnDialogTwo.this.onSubmitClickListener != null) {
                    CommonTwoBtnDialogTwo.this.onSubmitClickListener.onPositive();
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
        // A touch outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The transparent window background lets the layout draw its own shape, while the 0.5 dim
        // darkens the screen behind it.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Stores the four texts and writes each non-null one into its view at once, so it works before
     * or after show. A null argument leaves that view's current text as it is.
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

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    /**
     * onNegative belongs to the left view and onPositive to the right view.
     */
    public interface OnSubmitClickListener {
        void onNegative();

        void onPositive();
    }
}
