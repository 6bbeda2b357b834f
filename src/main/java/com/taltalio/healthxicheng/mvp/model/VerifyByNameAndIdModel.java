/*
 * Model implementing the RealNameContract model, which covers the requests of a real-name check.
 * Each method takes the Retrofit ApiService from the repository manager. Four of them send a
 * params map to the same requestUnifyApiA endpoint, so params alone distinguishes fetching
 * methods, submitting the verify form, fetching face certification and submitting its result. The
 * fifth uploads a multipart file through uploadFile. Every result is returned as an untouched
 * XBaseResponse stream, and the injected Gson and Application are unused apart from being cleared
 * on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import okhttp3.MultipartBody;

public class VerifyByNameAndIdModel extends BaseModel implements RealNameContract.RealNameModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public VerifyByNameAndIdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Wraps the service call and flattens it back into a single stream
    @Override
    public Observable<XBaseResponse> fetchVerifyMethods(Map<String, Object> params) {
        // The service lookup and requestUnifyApiA run when this method is called, as arguments to
        // just. The identity flatMap later subscribes to that inner stream and forwards its items
        // and errors.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> submitRealNameVerify(Map<String, Object> params) {
        // Same endpoint as fetchVerifyMethods; what marks this as a submission must be carried in
        // params.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchFaceCertify(Map<String, Object> params) {
        // Again requestUnifyApiA through the repository manager; only the params contents differ
        // from the sibling calls.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> submitFaceResult(Map<String, Object> params) {
        // Follows the same eager-build, identity-flatMap path as the other map-based requests.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> uploadAvatar(MultipartBody.Part file) {
        // The one request here that takes a multipart part instead of a map; it goes to
        // uploadFile, with the part passed on unchecked.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .uploadFile(file))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }


    @Override
    public void onDestroy() {
        // None of the requests read these fields, so clearing them after the base cleanup leaves
        // the request path unchanged.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
