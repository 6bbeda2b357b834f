/*
 * Fetches a list for its contract's fetchVersionList by sending the caller's parameter map to
 * ApiService.requestUnifyApiLowerU and returning that response stream. Gson and Application are
 * field-injected and released in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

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
    public Observable<XBaseResponse> fetchVersionList(Map<String, Object> params) {
        // The map is forwarded without being checked or changed, so paging or filter keys must
        // already be in it. Errors from the service Observable reach subscribers unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerU(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }
}
