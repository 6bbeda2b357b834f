/*
 * Supplies the version check for an app-update screen: checkVersion hands its params map to
 * requestUnifyApiC and returns that call's Observable unchanged, and onDestroy drops the injected
 * references when the screen is torn down.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.AppUpdateContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

@ActivityScope
public class AboutModel extends BaseModel implements AppUpdateContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> checkVersion(Map<String, Object> params) {
        // Observable.just wraps the Observable that requestUnifyApiC returns, and the identity
        // flatMap subscribes to it only when the caller subscribes, so the result emits exactly
        // what that call emits. The service comes from ApiServiceFactory, not from the repository
        // manager the constructor received.
        return Observable.just(ApiServiceFactory.create(ApiService.class).requestUnifyApiC(params))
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
