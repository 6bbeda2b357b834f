package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.e0;
import io.reactivex.z;
import io.reactivex.annotations.e_2;
import io.reactivex.functions.Function;

/**
 * Model for the function introduction list. Its one request forwards the params map as given.
 */
@com.jess.arms.di.scope.ActivityScope
public class FunctionIntroListModel extends BaseModel implements VersionListContract.VersionListModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FunctionIntroListModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public z<XBaseResponse> fetchVersionList(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerU(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }
}
