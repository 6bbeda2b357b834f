/*
 * Model implementing the WaitingConsultContract model with a single request. It takes the
 * ApiService from the static ApiServiceFactory rather than from the repository manager handed to
 * its constructor, and calls getResConsultList. The response is returned as an XBaseResponse
 * stream; the injected Gson and Application are only cleared on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class WaittingModel extends BaseModel implements WaitingConsultContract.WaitingConsultModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public WaittingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

// Wraps the service call and flattens it back into a single stream
@Override
public Observable<XBaseResponse> fetchWaitingConsults(Map<String, Object> params) {

    // getResConsultList is invoked right away as the argument to just, and the identity flatMap
    // forwards that stream once the caller subscribes; mRepositoryManager is not used on this
    // path.
    return Observable.just(ApiServiceFactory
            .getService(ApiService.class)
            .getResConsultList(params))
            .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                @Override
                public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                    return observable;
                }
            });
}

@Override
public void onDestroy() {
    // Base teardown first, then both injected fields become null.
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
}
}
