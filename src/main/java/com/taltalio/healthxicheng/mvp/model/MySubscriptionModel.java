/*
 * Model for the user's menu: the menu itself, its configuration, the index shortcuts and the menu
 * status. The first three call requestUnifyApiA and yield XBaseResponse; queryMenuStatus calls
 * requestUnifyApiN and yields BaseResponseEntity. Each returns the service Observable through an
 * identity flatMap, and since the three XBaseResponse calls are identical, only the caller's map
 * decides which data comes back. onDestroy clears the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * ActivityScope gives one instance per scoped component, so the injected fields are shared for
 * that component's lifetime.
 */
@ActivityScope
public class MySubscriptionModel extends BaseModel implements MyMenuContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MySubscriptionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryMyMenu(Map<String, Object> data) {
        // The repository manager returns the service and requestUnifyApiA builds the call right
        // here; an exception thrown by either escapes to the caller instead of reaching onError.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryMenuConfig(Map<String, Object> data) {
        // Same service call as queryMyMenu; the map alone selects the configuration data.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryIndexShortcut(Map<String, Object> data) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    // This override uses the imported androidx NonNull, unlike its neighbours; it
                    // changes nothing at runtime.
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

    @Override
    public Observable<BaseResponseEntity> queryMenuStatus(Map<String, Object> data) {
        // The only call here through requestUnifyApiN, so its stream carries BaseResponseEntity
        // rather than XBaseResponse.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiN(data))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@io.reactivex.annotations.NonNull Observable<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
