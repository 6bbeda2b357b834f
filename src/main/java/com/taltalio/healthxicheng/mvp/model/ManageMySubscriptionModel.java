/*
 * Model that loads and submits list data through the requestUnifyApiN service method. queryData
 * and submitData build the same service call from the caller's map and return it behind an
 * identity flatMap, so whether the request reads or writes is decided only by the map's contents.
 * onDestroy clears the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

@ActivityScope
public class ManageMySubscriptionModel extends BaseModel implements DataListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ManageMySubscriptionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseEntity> queryData(Map<String, Object> data) {
        // If the service returned null here, Observable.just would throw a NullPointerException at
        // once rather than emit an error.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiN(data))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    // Returning the inner Observable unchanged makes the outer stream emit the
                    // BaseResponseEntity items, error or completion of the service call as they
                    // are.
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@NonNull Observable<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BaseResponseEntity> submitData(Map<String, Object> data) {
        // Identical to queryData; only the keys and values in data separate a submission from a
        // query.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiN(data))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@NonNull Observable<BaseResponseEntity> observable) throws Exception {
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
