/*
 * Reacts to connectivity-change broadcasts by reading the active network from ConnectivityManager.
 * When that network is a connected Wi-Fi link, it shows a toast asking the user to make sure the
 * network is secure. The firstWifi flag belongs to each receiver instance and keeps the first
 * connected Wi-Fi broadcast silent, so the toast appears only on later ones. A CustomAlertDialog
 * with the same warning is built lazily and reused by showWifiDialog.
 */
package com.taltalio.healthxicheng.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;

public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Starts true and is cleared by the first connected Wi-Fi broadcast this instance receives, so
     * a newly created receiver is silent once again.
     */
    private boolean firstWifi = true;
    private CustomAlertDialog dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and then nothing
            // happens.
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected()) {
                    //网络连接
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (firstWifi) { //首次进入不处理
                            firstWifi = false;
                        } else {
                            ToastUtils2.showToast("当前为 Wi-Fi 网络，请确保网络环境安全");
                        }
                    }
                } else {
                    activeNetworkInfo.getType();
                }

            }
        }
    }

    private void showWifiDialog() {
        // The dialog is built on first use against whatever ActivityUtils.getTopActivity() returns
        // at that moment, and later calls reuse that same dialog.
        if (dialog == null) {
            dialog = new CustomAlertDialog.Builder(ActivityUtils.getTopActivity())
                    .setCancelable2(true)
                    .setCanceledOnTouchOutside2(true)
                    .setConfirmText("知道了")
                    .setContent("当前为 Wi-Fi 网络，请确保网络环境安全。")
                    .create();
        }
        // The isShowing check keeps repeated calls from showing the dialog a second time while it
        // is already open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
