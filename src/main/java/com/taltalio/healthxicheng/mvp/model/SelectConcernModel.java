/*
 * Model implementing the SurveyContract model, with one read and one write request. Both go
 * through the Retrofit ApiService from the repository manager and call the same requestUnifyApiA
 * endpoint, so params is what separates fetching surveys from submitting one. Results pass through
 * as XBaseResponse streams. Gson and Application are injected but unused by either request and are
 * cleared in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.SurveyContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class SelectConcernModel extends BaseModel implements SurveyContract.SurveyModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SelectConcernModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Wraps the service call and flattens it back into a single stream
    @Override
    public Observable<XBaseResponse> fetchSurveys(Map<String, Object> params) {
        // The service and inner Observable are created immediately, as arguments to just; the
        // identity flatMap only re-emits that inner stream once the caller subscribes.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears only the injected fields after the base cleanup; the request methods do not
        // depend on them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<XBaseResponse> submitSurvey(Map<String, Object> params) {
        // Shares the endpoint with fetchSurveys, so the submitted data and the kind of call both
        // travel in params.
        return Observable.just(mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }
}
