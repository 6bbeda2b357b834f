/*
 * Backs the electronic health card home page with four requests: queryHealthStatus,
 * queryCardRecords, queryEhcCode and saveHealthStatus. All of them send their params map through
 * requestUnifyApiA on the repository manager's Retrofit service. Each returns that Observable via
 * Observable.just and an identity flatMap, so emissions and errors reach the presenter unchanged
 * once it subscribes. onDestroy, which sits between the query methods, clears the injected Gson
 * and Application after the base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 电子健康卡首页Model.
 */
public class EhcModel  extends BaseModel implements HealthCardContract.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public EhcModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryHealthStatus(Map<String, Object> params) {
        // Reads status through the same call that saveHealthStatus writes through, so which
        // operation runs depends only on the params map.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryCardRecords(Map<String, Object> params) {
        // Card records use requestUnifyApiA too. Nothing in this method pages or filters, so any
        // such limits must be carried in params.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<XBaseResponse> queryEhcCode(Map<String, Object> params) {
        // queryEhcCode returns the raw XBaseResponse, and extracting the code from it is left to
        // the subscriber.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> saveHealthStatus(Map<String, Object> params) {
        // saveHealthStatus and queryHealthStatus differ only by name here, since both forward
        // params to requestUnifyApiA unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }
}
