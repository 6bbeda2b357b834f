/*
 * Model that queries and deletes messages, both through the requestUnifyApiA service method with
 * the caller's map. Each method returns the service Observable behind an identity flatMap, so the
 * caller gets the XBaseResponse stream unchanged; since both calls are the same, the map alone
 * tells a query from a deletion. onDestroy clears the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * One instance per activity-scoped component, shared by everything injected there.
 */
@ActivityScope
public class MessageListModel extends BaseModel implements MessageContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public MessageListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryMessages(Map<String, Object> data) {
        // Observable.just takes the Observable already returned by requestUnifyApiA; flatMap
        // subscribes to it only when the result is subscribed.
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

    @Override
    public Observable<XBaseResponse> deleteMessage(Map<String, Object> data) {
        // A deletion is sent with the same service method as queryMessages, so data must carry
        // what marks it as a deletion.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }
}
