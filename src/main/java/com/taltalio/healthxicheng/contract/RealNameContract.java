/*
 * Covers real-name verification. The model fetches the available verify methods, submits the
 * verification, uploads an avatar, fetches face certification data and submits the face result,
 * all as Observables of XBaseResponse. The view has a display call for each of these results, plus
 * separate error and message callbacks for the verify, face and upload steps. It also has
 * showRealNameStatus, which takes a status string with its message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyResultEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyMethodEntity;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyResponseEntity;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * <pre>
 *     desc   : 实名认证
 * </pre>
 */
public interface RealNameContract {
    interface RealNameView extends IView {
        void showVerifyMethods(RealNameVerifyMethodEntity.Param paramMethodEntity);
        /**
         * Besides the avatar, takes the identity number and the sign-in name so the view can show
         * them alongside it.
         */
        void showAvatar(AvatarEntity.Avatar avatar, String identityNumber, String signInName);
        void showNotice(String msg);
        void showVerifyError(String msg);
        void showVerifyMessage(String msg);
        void showVerifyResponse(RealNameVerifyResponseEntity.Param paramResponseEntity);
        void showFaceCertify(AliFaceCertifyEntity.Param paramFaceCertifyEntity);
        void showFaceResult(AliFaceCertifyResultEntity.Param paramFaceResultEntity);
        void showFaceError(String msg);
        void showFaceMessage(String msg);
        void showUploadError(String msg);
        void showRealNameStatus(String status, String msg);
    }

    interface RealNameModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchVerifyMethods(Map<String, Object> params);
        Observable<XBaseResponse> submitRealNameVerify(Map<String, Object> params);
        /**
         * Unlike the other calls here, takes an OkHttp multipart body part instead of a parameter
         * map, as used for a file upload.
         */
        Observable<XBaseResponse> uploadAvatar(MultipartBody.Part avatar);
        Observable<XBaseResponse> fetchFaceCertify(Map<String, Object> params);
        Observable<XBaseResponse> submitFaceResult(Map<String, Object> params);
    }
}
