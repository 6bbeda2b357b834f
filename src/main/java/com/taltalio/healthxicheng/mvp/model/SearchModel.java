/*
 * Activity-scoped model implementing the MedicalIndexContract model as five fetch methods that
 * each return an XBaseResponse stream. Every method obtains the Retrofit ApiService from the
 * repository manager held by the base class and calls the same requestUnifyApiA endpoint, so the
 * params map alone distinguishes one request from another. Responses are passed through untouched
 * for the caller to subscribe to. The injected Gson and Application are never read by the fetches
 * and are simply cleared in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Every fetch goes through the repository manager given to the constructor, and hands params
 * over without checks, so null or empty maps reach the service as they are.
 */
@ActivityScope
public class SearchModel extends BaseModel implements MedicalIndexContract.MedicalIndexModel {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Wraps the service call and flattens it back into a single stream
    @Override
    public Observable<XBaseResponse> fetchFamilyDoctors(Map<String, Object> params) {
        // The service lookup and requestUnifyApiA run as soon as this method is called, because
        // they are arguments to Observable.just; only the returned chain waits for a subscriber.
        // The identity flatMap subscribes to that inner stream once just emits it, so the caller
        // receives its items and errors directly. In RxJava 2 a null inner stream would make just
        // throw NullPointerException right here.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    /**
     * Identical path and endpoint to fetchFamilyDoctors; nothing but params separates the two
     * requests.
     */
    @Override
    public Observable<XBaseResponse> fetchNetHospitals(Map<String, Object> params) {
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    /**
     * Same service, endpoint and passthrough as the other fetches in this class.
     */
    @Override
    public Observable<XBaseResponse> fetchMedicalIndexes(Map<String, Object> params) {
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    /**
     * Again requestUnifyApiA; the request it makes depends entirely on the keys in params.
     */
    @Override
    public Observable<XBaseResponse> fetchHealthIndexes(Map<String, Object> params) {
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    // This method uses the androidx NonNull while its siblings use RxJava's; both
                    // are annotations only and change nothing at runtime.
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    /**
     * Same unify endpoint and passthrough, built eagerly at call time like the others.
     */
    @Override
    public Observable<XBaseResponse> fetchIndexTypes(Map<String, Object> params) {
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@io.reactivex.annotations.NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }


    /**
     * The fetch methods never read these two fields, so clearing them does not alter the request
     * path.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
