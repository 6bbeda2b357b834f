/*
 * Provides the health-service screen's index requests. queryIndexList, submitIndex and deleteIndex
 * all send their params map through requestUnifyApiA and emit XBaseResponse, while
 * queryIndexDetail uses requestUnifyApiN and emits BaseResponseEntity instead. Every method wraps
 * the service Observable with Observable.just and an identity flatMap, so each result emits just
 * what the underlying call emits once subscribed. onDestroy clears the injected fields after the
 * base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

@ActivityScope
public class AllServiceModel extends BaseModel implements HealthServiceContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AllServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryIndexList(Map<String, Object> params) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> submitIndex(Map<String, Object> params) {
        // Same call as queryIndexList, so only the params map tells the server to submit rather
        // than list. The inner apply carries the androidx NonNull annotation instead of the RxJava
        // one, which changes nothing at run time.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@androidx.annotation.NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<BaseResponseEntity> queryIndexDetail(Map<String, Object> params) {
        // This is the one method here typed on BaseResponseEntity, because requestUnifyApiN yields
        // that type, so presenters receive it rather than XBaseResponse.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiN(params))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@NonNull Observable<BaseResponseEntity> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> deleteIndex(Map<String, Object> params) {
        // deleteIndex reuses requestUnifyApiA as well. An error from that call reaches the
        // subscriber unchanged, since the identity flatMap adds no retry or mapping.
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
}
