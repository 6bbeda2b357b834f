/*
 * Gathers the requests a home screen issues, each a thin wrapper around one ApiService method that
 * gets the caller's parameter map. Every method forwards the map unchanged and returns the
 * service's Observable, unwrapped through Observable.just and an identity flatMap. fetchConfig and
 * fetchUserInfo return BaseResponseEntity streams, while the rest return XBaseResponse, so callers
 * must handle the two response types apart. The methods share no state, so their calls can run in
 * any order or in parallel.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * No ActivityScope is declared, so Dagger may build a new instance for each injection.
 */
public class HomePageModel extends BaseModel implements HomeContract.HomeModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HomePageModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> fetchHealthInfoPro(Map<String, Object> params) {
        // The service method is called now, but the request's Observable is subscribed only
        // through the flatMap, when a caller subscribes to the result.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiL(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BaseResponseEntity> fetchConfig(Map<String, Object> params) {
        // The type parameters change to BaseResponseEntity here because requestUnifyApiQ's
        // Observable is typed that way. The identity step still passes each item through
        // untouched.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiQ(params))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@io.reactivex.annotations.NonNull Observable<BaseResponseEntity> observable) throws Exception {
                        return observable;
                    }
                });

    }

    @Override
    public Observable<XBaseResponse> fetchServiceList(Map<String, Object> params) {
        // The parameter map goes to requestUnifyApiS as it is; any required keys must be added by
        // the caller.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiS(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchFamilyDoctors(Map<String, Object> params) {

        // Like the others, this forwards the map to requestUnifyApiLowerA and adds no error
        // handling or retries.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchMedicalIndexes(Map<String, Object> params) {
        // HelpAndFeedbackModel.fetchDictionaries shares requestUnifyApiLowerB, so which data comes
        // back depends only on the keys in the map.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerB(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchNetHospitals(Map<String, Object> params) {

        // This wrapper's parameter carries the androidx NonNull imported at the top, while the
        // others name the RxJava annotation in full. Neither annotation changes what runs.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerE(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchHealthInfoDetail(Map<String, Object> params) {
        // HealthInfoDetailModel.fetchHealthInfoDetail calls requestUnifyApiLowerC0 instead. Keep
        // this in mind when changing either screen's request.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerI(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BaseResponseEntity> fetchUserInfo(Map<String, Object> params) {
        // Like fetchConfig, this stream carries BaseResponseEntity, not XBaseResponse.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerJ(params))
                .flatMap(new Function<Observable<BaseResponseEntity>, ObservableSource<BaseResponseEntity>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity> apply(@io.reactivex.annotations.NonNull Observable<BaseResponseEntity> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing runs after BaseModel's own teardown, and after it neither injected reference is
        // held.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
