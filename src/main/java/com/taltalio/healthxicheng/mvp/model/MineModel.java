/*
 * Model for hospital lookups: hospital lists, a hospital's detail, its departments and its
 * doctors. Each method asks the repository manager for the API service, calls one service method
 * with the caller's map and returns the XBaseResponse Observable through an identity flatMap. The
 * detail and department lookups reuse the submitForm and queryForm service methods that MainModel
 * uses for forms. onDestroy releases the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class MineModel extends BaseModel implements NetHospitalContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryHospitals(Map<String, Object> data) {
        // Runs eagerly: queryHospitals is invoked while this method executes, and flatMap
        // subscribes to the Observable it returns only when the caller subscribes.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryHospitals(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryHospitalDetail(Map<String, Object> data) {
        // The hospital detail is fetched with submitForm, so the contents of data, not the service
        // method, make this a detail lookup.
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
    public Observable<XBaseResponse> queryDepartments(Map<String, Object> data) {
        // Departments come through queryForm; as with submitForm above, the request is told apart
        // only by the map.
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
        // The fields are nulled after the superclass cleanup; none of the request methods read
        // them.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<XBaseResponse> queryHospitalDoctors(Map<String, Object> data) {
        // queryHospitalDoctors has its own service method, unlike the detail and department
        // lookups.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryHospitalDoctors(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
