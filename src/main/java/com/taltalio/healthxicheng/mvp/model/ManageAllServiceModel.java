/*
 * Model for service items, the medical index and the service header, all three fetched through the
 * single requestUnifyApiN service method that yields BaseResponseEntity. Each method builds that
 * call with the caller's map and returns it through an identity flatMap. Because the three calls
 * are identical, which data comes back depends only on what the caller puts in the map.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * ActivityScope makes Dagger keep one instance per scoped component, so everything injected from
 * that component shares this model and its fields.
 */
@ActivityScope
public class ManageAllServiceModel extends BaseModel implements MedicalServiceContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ManageAllServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponseEntity> queryServiceItems(Map<String, Object> data) {
        // Called eagerly: the repository manager is asked for the service and requestUnifyApiN is
        // invoked while this method runs, before anyone subscribes.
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
    public Observable<BaseResponseEntity> queryMedicalIndex(Map<String, Object> data) {
        // Same call as queryServiceItems; only the contents of data tell the medical index request
        // apart from it.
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
    public Observable<BaseResponseEntity> queryServiceHeader(Map<String, Object> data) {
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
        // After onDestroy both injected fields are null, so any later read of them gets null.
        this.gson = null;
        this.application = null;
    }
}
