/*
 * Shows a centered notice with a title, message and one submit button from
 * medicare_dialog_failure. The user cannot dismiss it by the back key, an outside touch or cancel.
 * The submit button closes it and then calls OnSubmitClickListener.onSubmit. setContent may be
 * called before or after show to change the texts.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class FailureDialog extends BaseDialog {

    TextView content;
    String contentStr;
    OnSubmitClickListener onSubmitClickListener;
    TextView title;
    String titleStr;

    public FailureDialog(Context context) {
        super(context, 0);
        initView();
    }

    public FailureDialog(Context context, int id) {
        super(context, id);
        initView();
    }

    @Override
    public void onBackPressed() {
    }

    private void initView() {
        // FEATURE_NO_TITLE (1) must be requested before the content view is set.
        requestWindowFeature(1);
        setFeatureDrawableAlpha(0, 0);
        setContentView(R.layout.medicare_dialog_failure);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            // This button is the only way the user can close the dialog, since every other cancel
            // path is turned off below.
            public void onClick(View view) {
                FailureDialog.this.dismiss();
                if (FailureDialog.this.onSubmitClickListener != null) {
                    FailureDialog.this.onSubmitClickListener.onSubmit();
                }
            }
        });
        this.title = (TextView) findViewById(R.id.tv_title);
        this.content = (TextView) findViewById(R.id.tv_content);
        if (this.titleStr != null) {
            this.title.setText(this.titleStr);
        }
        if (this.contentStr != null) {
            this.content.setText(this.contentStr);
        }
        // 17 is Gravity.CENTER. Unlike the two-button dialogs, this one does not set a window
        // width here.
        getWindow().getAttributes().gravity = 17;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent background plus a 0.5 dim shows only the layout's own card over a darkened
        // screen.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Keeps both texts and updates a view only when its view exists and the new text is non-null.
     * A null keeps the current text.
     */
    public void setContent(String titleText, String contentText) {
        this.titleStr = titleText;
        this.contentStr = contentText;
        if (!(this.title == null || titleText == null)) {
            this.title.setText(titleText);
        }
        if (this.content != null && this.contentStr != null) {
            this.content.setText(this.contentStr);
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        void onSubmit();
    }
}
