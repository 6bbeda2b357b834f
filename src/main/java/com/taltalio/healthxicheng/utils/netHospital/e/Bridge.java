/*
 * Calls the app exposes to the internet-hospital module: setup with the Application, picking and
 * compressing images, opening order, chat and doctor pages, logging in and out, and app or inquiry
 * event notifications.
 */
package com.taltalio.healthxicheng.utils.netHospital.e;

import android.app.Activity;
import android.app.Application;

import com.taltalio.healthxicheng.utils.netHospital.b.FileCallback;

public interface Bridge {
    void init(Application application);
    void pickImages(Activity activity, int requestCode);
    /**
     * The resulting file is delivered through callback, not returned.
     */
    void compressImage(FileCallback callback, String filePath);
    void onInquiryEnded();
    void onMessageRead();
    void onSyncComplete();
    void onAppForeground();
    void onAppBackground();
    void onFlowCompleted(String flowId);
    void openOrderList();
    void openTeamChat(String doctorImId, String orderId);
    void openDoctorDetail(String doctorId, String deptCode);
    void openDoctorList();
    void loginWithUserInfo(String userInfo);
    void logout3();
    void onOrderCancelled(String orderId);
}
