/*
 * Activity-scoped model implementing the UpdateContract model with four requests. Unlike the other
 * request models in this package, it takes its ApiService from the static
 * ApiServiceFactory.getService rather than the repository manager passed to the constructor. Each
 * method targets its own endpoint (C, D, E and F) and returns the response stream unchanged for
 * the caller to subscribe to. The injected Gson and Application are unused by the requests and
 * only cleared on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.UpdateContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

@ActivityScope
public class SettingModel extends BaseModel implements UpdateContract.UpdateModel {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Wraps the service call and flattens it back into a single stream
    @Override
    public Observable<XBaseResponse> checkVersion(Map<String, Object> params) {
        // Bypasses mRepositoryManager; the service comes from ApiServiceFactory, and
        // requestUnifyApiC runs at call time because it is an argument to just. The identity
        // flatMap then forwards that inner stream's items and errors once subscribed.
        return Observable.just(ApiServiceFactory
                .getService(ApiService.class)
                .requestUnifyApiC(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> downloadApk(Map<String, Object> params) {
        // Uses endpoint D through the same factory path; the result is typed as an XBaseResponse
        // stream like every other method here.
        return Observable.just(ApiServiceFactory
                .getService(ApiService.class)
                .requestUnifyApiD(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchVersionHistory(Map<String, Object> params) {
        // Endpoint E, with the same eager service call followed by the passthrough flatMap.
        return Observable.just(ApiServiceFactory
                .getService(ApiService.class)
                .requestUnifyApiE(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> reportUpdate(Map<String, Object> params) {
        // Endpoint F, built the same way; only the endpoint and params differ from the three
        // methods above.
        return Observable.just(ApiServiceFactory
                .getService(ApiService.class)
                .requestUnifyApiF(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The requests never read these fields, so nulling them after the base cleanup does not
        // affect them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
