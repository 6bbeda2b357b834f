/*
 * Lays out the app update flow. The model checks the version, fetches the version history,
 * downloads the APK and reports the update, each as an Observable of XBaseResponse. The view shows
 * the version, download progress as text and an install prompt. It has separate error callbacks
 * for the update, download and install steps.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Version;

import java.util.Map;

import io.reactivex.Observable;

public interface UpdateContract {
    interface UpdateView extends IView {
        void showUpdateInfo(Version version);
        void showUpdateError(String msg);
        void showTip(String msg);
        void showDownloadProgress(String msg);
        void showInstallPrompt();
        void showInstallError(String msg);
        void showDownloadError(String msg);
        /**
         * Closes the update dialog through the view instead of returning a result.
         */
        void dismissUpdateDialog();
    }

    interface UpdateModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchVersionHistory(Map<String, Object> params);
        Observable<XBaseResponse> checkVersion(Map<String, Object> params);
        Observable<XBaseResponse> downloadApk(Map<String, Object> params);
        Observable<XBaseResponse> reportUpdate(Map<String, Object> params);
    }
}
