/*
 * Serves fetchVersion by forwarding the caller's parameter map to ApiService.requestUnifyApiLowerW
 * and returning the response stream as it is. Dagger injects Gson and Application after
 * construction, and onDestroy clears them.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.VersionContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

@com.jess.arms.di.scope.ActivityScope
public class FunctionIntroModel extends BaseModel implements VersionContract.VersionModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FunctionIntroModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<XBaseResponse> fetchVersion(Map<String, Object> params) {
        // Observable.just holds the already-created service Observable, and the identity flatMap
        // subscribes to it once the result is subscribed. Each new subscription to the result
        // subscribes to that same inner Observable again.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerW(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }
}
