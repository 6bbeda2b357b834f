/*
 * Model that hands the survey query to the API service: querySurvey gets the service from the
 * repository manager, calls requestUnifyApiA with the caller's map and returns that Observable
 * through an identity flatMap, so subscribers receive exactly what the service call emits.
 * onDestroy releases the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class LoginModel extends BaseModel implements ConcernSurveyContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> querySurvey(Map<String, Object> data) {
        // The service method runs here, when querySurvey is called, because Observable.just takes
        // an already built value; an exception thrown while obtaining the service or building the
        // call reaches the caller directly, not through onError.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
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
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
