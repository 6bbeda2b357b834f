/*
 * Supplies the medical-guide screen with two lookups, queryGuide and queryCheckItems. Both pass
 * their params map to requestUnifyApiA and return that Observable through an identity flatMap.
 * Unlike several sibling models, it gets the service from ApiServiceFactory rather than from the
 * repository manager the constructor stores, and it carries no scope annotation. onDestroy clears
 * the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CheckModel extends BaseModel implements MedicalGuideContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CheckModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryGuide(Map<String, Object> params) {
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryCheckItems(Map<String, Object> params) {
        // Shares requestUnifyApiA with queryGuide, so the params map is what selects the
        // check-item data. A failure there reaches the subscriber unchanged as an onError.
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the injected fields are cleared.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
