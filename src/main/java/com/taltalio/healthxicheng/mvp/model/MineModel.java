package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.e_2;
import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model for the my-menu contract. It has four hospital-related requests, each one ApiService call
 * wrapped without processing.
 */
public class MineModel extends BaseModel implements MyMenuContract.Model {

    /**
     * Field-injected and never read by the request methods. It is cleared in onDestroy.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Hospital list. The map goes out unchanged, with no null or empty check.
     */
    @Override
    public z<XBaseResponse> queryHospitals(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryHospitals(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    // Identity function: the stream is returned as received.
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> queryHospitalDetail(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).submitForm(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> queryDepartments(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryForm(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }


    /**
     * After the base cleanup, drops the injected references so the destroyed model no longer holds
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Doctors of a hospital. This uses the same pass-through shape as the requests above.
     */
    @Override
    public z<XBaseResponse> queryHospitalDoctors(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryHospitalDoctors(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
