/*
 * Model that forwards form submission and form queries to the API service. Both methods get the
 * service from the repository manager, call the matching service method with the caller's map and
 * wrap the resulting Observable in an identity flatMap, so subscribers see exactly what the
 * service emits. The injected Gson and Application are released in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.TextResultContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class MainModel extends BaseModel implements TextResultContract.Model {

    /**
     * Gson and Application are field-injected after construction; neither request method reads
     * them.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> submitForm(Map<String, Object> data) {
        // Observable.just holds the service's Observable as its single item; flatMap subscribes to
        // it when the returned Observable is subscribed, and its items, errors and completion flow
        // straight through.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).submitForm(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryForm(Map<String, Object> data) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryForm(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
