/*
 * Gives each listener method declared here an empty body, so a host subclass can override only the
 * callbacks it needs. Any callback it does not override does nothing when the module calls it.
 */
package com.taltalio.inquiry.outer;

import android.content.Context;

/**
 * 问诊模块回调接口，使用时实现需要使用的方法即可
 */
public class PatientInquiryListenerWrap implements PatientTask.InquiryListener {

    @Override
    public void updateNoticeList(){

    }

    @Override
    public void showUnsupportNotIdNoDialog(Context context) {

    }

    /**
     * Left empty, a forced logout has no effect unless a subclass overrides this method.
     */
    @Override
    public void focreLogout() {

    }

    @Override
    public void openH5(String url,String param1) {

    }

    @Override
    public void openEmr(String url) {

    }

    @Override
    public void updateUnreadMsgCount(int count) {

    }

    @Override
    public void onPatientDocument(String recipeNo,String recipeType) {



    }

    @Override
    public void openContinueRecordDetail(String recordId) {

    }

    @Override
    public void openAddFamilyH5() {

    }

    @Override
    public void openAddAccompanyTreatPerson() {

    }
    @Override
    public void openSurveyWeb(String url, String from, String type,  String title) {

    }

    @Override
    public void openPrescriptionWeb(String url, String from, String type,  String title) {

    }

    @Override
    public void openShareDialog(String shareUrl) {

    }

    @Override
    public void openReconsultHospList() {

    }

}
