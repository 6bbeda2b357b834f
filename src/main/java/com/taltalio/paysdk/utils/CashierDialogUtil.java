/*
 * Wraps one WaitDialog. initDialog must run first, because showDislog and dismissDialog do nothing
 * while the dialog is null. showDislog also does nothing when the dialog is already showing or the
 * activity is null.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Context;

import com.taltalio.paysdk.weight.WaitDialog;

public class CashierDialogUtil {

    WaitDialog mDialog;

    public void initDialog(Context activity) {
        mDialog = new WaitDialog(activity);
        mDialog.setCancelable(true);
    }

    public void showDislog(Activity activity, String msg) {
        if (mDialog == null || mDialog.isShowing() || (activity == null)) {
            return;
        } else {
            if (msg == null) {
                mDialog.showProgressDialog();
            } else {
                mDialog.showProgressDialog();
            }
        }
    }



    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.hideProgressDialog();
        }
    }
}
