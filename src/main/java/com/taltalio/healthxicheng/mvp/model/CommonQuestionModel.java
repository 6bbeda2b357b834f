/*
 * Backs the FAQ home page with two requests: queryFaqList goes through requestUnifyApiA and
 * queryFaqCategory through requestUnifyApiB, both from a service obtained via ApiServiceFactory.
 * Each wraps the returned Observable in Observable.just and flattens it back with an identity
 * flatMap. The result is therefore subscribed only when the presenter subscribes, and it emits
 * just what the call emits. onDestroy clears the injected Gson and Application after the base
 * teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 常见问题首页 .
 */
@ActivityScope
public class CommonQuestionModel extends BaseModel implements FaqContract.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CommonQuestionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryFaqList(Map<String, Object> params) {
        // The question list uses requestUnifyApiA, not the requestUnifyApiB call that the category
        // lookup uses, so moving a request between these methods changes which service call is
        // hit.
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryFaqCategory(Map<String, Object> params) {
        // Categories use requestUnifyApiB, shared with CommonQuestionListModel.queryHotFaq. Only the
        // params map differs.
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiB(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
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
