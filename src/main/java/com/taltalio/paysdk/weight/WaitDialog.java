package com.taltalio.paysdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.taltalio.paysdk.R;

/**
 * 收银台等待框（onepay_dialog_wait）
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_dialog_wait);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.drawable.onepay_ic_color_dialog_bg);
        }
    }

    public void showProgressDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideProgressDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
