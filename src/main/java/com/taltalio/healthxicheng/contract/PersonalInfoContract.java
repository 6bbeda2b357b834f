/*
 * The avatar upload takes a single OkHttp multipart part instead of a parameter map, while the
 * info update and query take maps; all three return Observables of XBaseResponse. The view shows
 * LoginVO info and an AvatarEntity.Avatar, tip, error and update-error messages, and can be told
 * to dismiss its dialog.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface PersonalInfoContract {
    interface Model extends IModel {

        Observable<XBaseResponse> uploadAvatar(MultipartBody.Part file);

        Observable<XBaseResponse> updateInfo(Map<String, Object> param);

        Observable<XBaseResponse> queryInfo(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showLoginInfo(LoginVO param);

        void showTip(String msg);

        void showErrorMessage(String msg);

        void dismissDialog();

        void showUpdateError(String message);

        void showAvatar(AvatarEntity.Avatar entity);
    }
}
