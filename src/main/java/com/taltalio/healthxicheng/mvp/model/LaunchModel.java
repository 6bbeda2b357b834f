/*
 * Serves queryLaunchInfo by forwarding the caller's parameter map to
 * ApiService.requestUnifyApiLowerE0 and returning the response stream unchanged. Dagger injects
 * Gson and Application after construction, and onDestroy clears them.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.LaunchContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LaunchModel extends BaseModel implements LaunchContract.LaunchContractModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LaunchModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryLaunchInfo(Map<String, Object> params) {
        // The inner Observable is created immediately, but no item reaches anyone until the result
        // is subscribed. Errors pass straight through to the subscriber.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerE0(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then clears both injected references.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
