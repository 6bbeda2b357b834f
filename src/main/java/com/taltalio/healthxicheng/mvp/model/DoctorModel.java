/*
 * Supplies the consultation doctor list: queryDoctors passes its params map to queryInquiryDoctor
 * on a service from ApiServiceFactory and hands back that Observable through an identity flatMap.
 * onDestroy clears the injected fields after the base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 就诊咨询Model.
 */
public class DoctorModel extends BaseModel implements DoctorListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;


    @Inject
    public DoctorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryDoctors(Map<String, Object> params) {
        // Unlike the requestUnifyApi calls used by the other models, this calls a dedicated
        // service method, queryInquiryDoctor. The inner Observable is subscribed only when the
        // presenter subscribes.
        return Observable.just(ApiServiceFactory.create(ApiService.class).queryInquiryDoctor(params ))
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
