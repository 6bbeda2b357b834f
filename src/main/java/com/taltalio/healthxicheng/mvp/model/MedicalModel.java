/*
 * Model for family-doctor work: signing, cancelling a signing, listing doctors, reading a doctor's
 * detail and listing a doctor's services. Each method obtains the API service from the repository
 * manager, calls one service method with the caller's map and returns the resulting Observable
 * through an identity flatMap; queryDoctorDetail yields BaseResponseEntity while the others yield
 * XBaseResponse. The injected Gson and Application are never read here and are released in
 * onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class MedicalModel extends BaseModel implements FamilyDoctorContract.Model {

    /**
     * Injected by Dagger into the field after construction; null inside the constructor and again
     * after onDestroy.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MedicalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> signFamilyDoctor(Map<String, Object> data) {
        // Signing goes through the service's submitForm method, the same one MainModel uses for
        // form submission, so the map decides what is submitted.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).submitForm(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    // The androidx NonNull here is only an annotation for tools; nothing checks
                    // the argument at runtime.
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryDoctorList(Map<String, Object> data) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorList(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<BaseResponseEntity> queryDoctorDetail(Map<String, Object> data) {
        // The service call is made as soon as this method runs; exceptions from obtaining the
        // service or building the call are thrown to the caller, not delivered through onError.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorDetail(data))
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
        // Only the two injected fields are cleared; the request methods in this class don't use
        // them, so they are unaffected by this reset.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<XBaseResponse> cancelSign(Map<String, Object> data) {
        // cancelSign calls its own service method rather than submitForm, so undoing a signing
        // goes through a different service call from creating one.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).cancelSign(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryDoctorServices(Map<String, Object> data) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorServices(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
