/*
 * Shows a full-width, bottom-aligned confirmation dialog with a title, a message and two buttons.
 * Text is supplied through setContent after construction. Either button first dismisses the dialog
 * and then calls the matching method of the optional OnSubmitClickListener. The back key is
 * swallowed, but touching outside still cancels the dialog without calling the listener.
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

public class CommonTwoBtnDialog extends BaseDialog {

    TextView mTvTitle,mTvContent;
    Button mBtnPositive,mBtnNagetive;
    OnSubmitClickListener onSubmitClickListener;
    String mTitleStr,mContentStr,mPositiveStr,mNegativeStr;

    public interface OnSubmitClickListener {
        void onPositive();
        void onNegative();
    }

    public CommonTwoBtnDialog(Context context) {
        this(context, 0);
    }

    /**
     * initView runs first so the content view exists. The decor padding is then cleared, width and
     * height are changed, and setAttributes applies the new layout parameters to the window.
     */
    public CommonTwoBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Ignores the back key entirely. The dialog closes only through a button or a touch outside,
     * and a touch outside calls neither listener method.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    private void initView() {
        requestWindowFeature(1);
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(R.layout.inquiry_common_two_btn_dialog);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);

        mBtnPositive = findViewById(R.id.btn_position);
        mBtnNagetive = findViewById(R.id.btn_negative);

        // The dialog is dismissed before the listener runs; with no listener set, a click just
        // closes it.
        mBtnNagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onNegative();
                }
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onPositive();
                }
            }
        });

        if (mTvTitle != null && mTitleStr !=null) {
            mTvTitle.setText(mTitleStr);
        }

        if (mTvContent != null && mContentStr !=null) {
            mTvContent.setText(mContentStr);
        }

        if (mBtnNagetive != null && mNegativeStr !=null) {
            mBtnNagetive.setText(mNegativeStr);
        }

        if (mBtnPositive != null && mPositiveStr !=null) {
            mBtnPositive.setText(mPositiveStr);
        }

        // Anchors the window to the bottom edge; together with the MATCH_PARENT width set in the
        // constructor, this produces a full-width bottom panel.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        GradientDrawable dr = new GradientDrawable();
        dr.setColor(Color.parseColor("#00000000"));   //注意，在这里改变背景色
        getWindow().setBackgroundDrawable(dr);

        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Stores all four strings and updates each view whose new text is non-null. A null argument
     * leaves that view's current text, although the stored field still becomes null. The last
     * parameter sets the positive button's label.
     */
    public void setContent(String title,String content,String negative,String position) {
        mTitleStr = title;
        mContentStr = content;
        mNegativeStr = negative;
        mPositiveStr = position;

        if (mTvTitle != null && title !=null) {
            mTvTitle.setText(mTitleStr);
        }

        if (mTvContent != null && mContentStr !=null) {
            mTvContent.setText(mContentStr);
        }

        if (mBtnNagetive != null && mNegativeStr !=null) {
            mBtnNagetive.setText(mNegativeStr);
        }

        if (mBtnPositive != null && mPositiveStr!=null) {
            mBtnPositive.setText(mPositiveStr);
        }

    }

    /**
     * Optional; without a listener the buttons only dismiss the dialog.
     */
    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }
}
