/*
 * Loads one feedback entry's detail. The caller's parameter map goes unchanged to
 * ApiService.requestUnifyApiO, and the response stream comes back as it is. Dagger builds the
 * model with the repository manager and then fills the Gson and Application fields; onDestroy
 * releases them again.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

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
    public Observable<XBaseResponse> queryFeedbackDetail(Map<String, Object> params) {
        // The service method runs as soon as this method is called, but the Observable it returns
        // is subscribed only when a caller subscribes to the result. Observable.just wraps that
        // Observable, and the identity flatMap unwraps it, so callers see exactly its items,
        // errors and completion.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiO(params))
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
