package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.e0;
import io.reactivex.z;
import io.reactivex.annotations.e_2;
import io.reactivex.functions.Function;

/**
 * Model for the feedback detail screen. Apart from the injected Gson and Application it holds no
 * state, and its one request passes straight through.
 */
@com.jess.arms.di.scope.ActivityScope
public class FeedbackDetailModel extends BaseModel implements FeedbackDetailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FeedbackDetailModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public z<XBaseResponse> queryFeedbackDetail(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiO(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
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
