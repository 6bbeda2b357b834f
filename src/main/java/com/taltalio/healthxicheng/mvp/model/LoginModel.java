package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.j0;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model half of the survey contract. It builds the request stream from the shared ApiService and
 * keeps no state besides the injected Gson and Application.
 */
public class LoginModel extends BaseModel implements ConcernSurveyContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The data map goes to the service call unchanged. Nothing here checks it for null or empty.
     */
    @Override
    public z<XBaseResponse> querySurvey(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).querySurvey(data))
                .l2(new o<z<XBaseResponse>, e0<XBaseResponse>>() {
                    // Returns its argument, so this step adds no operators of its own.
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }


    /**
     * Runs the base cleanup first and then drops both injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
