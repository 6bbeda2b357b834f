package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.j0;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model for the family doctor contract. Every request method is a one-step wrapper around an
 * ApiService call. The detail query answers with BaseResponseEntity; the rest answer with
 * XBaseResponse.
 */
public class MedicalModel extends BaseModel implements FamilyDoctorContract.Model {

    /**
     * Neither injected field is read by any method in this class. They only live until onDestroy.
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
    public z<XBaseResponse> signFamilyDoctor(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).submitForm(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * Doctor list request. The map is forwarded without changes, so every parameter the server
     * needs must already be in it.
     */
    @Override
    public z<XBaseResponse> queryDoctorList(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorList(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * The detail query differs in response type, so callers read it as BaseResponseEntity.
     */
    @Override
    public z<BaseResponseEntity> queryDoctorDetail(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorDetail(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    // Returns its input unchanged.
                    @Override
                    public e0<BaseResponseEntity> apply(@j0 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * Clears only the injected fields, which the request methods in this class never read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Cancels a signing. Like the others, it passes the map through and returns the service stream
     * unchanged.
     */
    @Override
    public z<XBaseResponse> cancelSign(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).cancelSign(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * Service list of a doctor. This is a plain pass-through with no checks on the map.
     */
    @Override
    public z<XBaseResponse> queryDoctorServices(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryDoctorServices(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
