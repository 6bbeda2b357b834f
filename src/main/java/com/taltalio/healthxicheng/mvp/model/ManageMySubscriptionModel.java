package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.e_2;
import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model for the data list contract. Both methods answer with BaseResponseEntity and hand the map
 * on unchanged.
 */
@ActivityScope
public class ManageMySubscriptionModel extends BaseModel implements DataListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ManageMySubscriptionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * List query. No paging or null check is done here; the caller's map is sent as is.
     */
    @Override
    public z<BaseResponseEntity> queryData(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryData(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    // The stream comes back as it went in.
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public z<BaseResponseEntity> submitData(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryServiceHeader(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * After the base cleanup, the injected Gson and Application are dropped. Neither is read by
     * the request methods.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
