package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.j0;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.app.contract.MySubscriptionContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.e_2;
import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model for the subscription contract. Three requests answer with XBaseResponse, and the status
 * query answers with BaseResponseEntity.
 */
@ActivityScope
public class MySubscriptionModel extends BaseModel implements MySubscriptionContract.Model {

    /**
     * Set by field injection after the constructor. It is not read by any request method here.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MySubscriptionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * My-menu query. The map reaches the service unchanged, with no null or empty check.
     */
    @Override
    public z<XBaseResponse> queryMyMenu(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryMyMenu(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    // Returns its argument, so this step adds no operators of its own.
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> queryMenuConfig(Map<String, Object> data) {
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
    public z<XBaseResponse> queryIndexShortcut(Map<String, Object> data) {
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
     * Base cleanup runs first; the injected fields are cleared afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Status query with a different response type, so callers read BaseResponseEntity here.
     */
    @Override
    public z<BaseResponseEntity> queryMenuStatus(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryMenuStatus(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    // Returns the stream as received.
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
