/*
 * Backs a screen that needs two independent requests: fetchDictionaries goes through
 * ApiService.requestUnifyApiLowerB and fetchFeedbackList through requestUnifyApiLowerH. Each
 * forwards the caller's map and returns the service's response stream unchanged. Nothing is shared
 * between the two calls except the repository manager, so they can be subscribed in any order.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

@com.jess.arms.di.scope.ActivityScope
public class HelpAndFeedbackModel extends BaseModel implements FeedbackHistoryContract.FeedbackHistoryModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HelpAndFeedbackModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> fetchDictionaries(Map<String, Object> params) {
        // HomePageModel.fetchMedicalIndexes uses the same service method. Only the caller's map
        // tells the two requests apart.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerB(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> fetchFeedbackList(Map<String, Object> params) {
        // This is the same service method FeedbackListModel.submitFeedback uses, so the map
        // decides whether a list is read or a submission is made.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerH(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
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
