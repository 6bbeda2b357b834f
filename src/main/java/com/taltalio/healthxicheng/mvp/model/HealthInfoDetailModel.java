/*
 * Answers fetchHealthInfoDetail by passing the caller's parameter map to
 * ApiService.requestUnifyApiLowerC0 and returning its response stream unchanged. Injected Gson and
 * Application references are released in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HealthInfoDetailModel extends BaseModel implements HealthInfoDetailContract.HealthInfoDetailModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HealthInfoDetailModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> fetchHealthInfoDetail(Map<String, Object> params) {
        // HomePageModel.fetchHealthInfoDetail goes through requestUnifyApiLowerI instead. A change
        // to one of these two service methods does not carry over to the other.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerC0(params))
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
