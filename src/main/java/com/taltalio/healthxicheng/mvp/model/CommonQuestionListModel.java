/*
 * Backs the second-level FAQ page with one request: queryHotFaq sends its params map through
 * requestUnifyApiB, obtained from ApiServiceFactory, and returns that Observable through an
 * identity flatMap. The presenter therefore receives exactly the call's emissions once it
 * subscribes. onDestroy runs the base teardown and then clears the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 常见问题二级页面 .
 */
@ActivityScope
public class CommonQuestionListModel  extends BaseModel implements FaqListContract.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CommonQuestionListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryHotFaq(Map<String, Object> params) {
        // Hot questions come from requestUnifyApiB, the same call CommonQuestionModel.queryFaqCategory
        // makes.
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiB(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    // This is an identity mapping: flatMap subscribes to the wrapped call
                    // Observable and forwards its items, completion and errors without change.
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }



    @Override
    public void onDestroy() {
        // The fields are cleared after super.onDestroy so the model stops referencing the
        // Application.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
