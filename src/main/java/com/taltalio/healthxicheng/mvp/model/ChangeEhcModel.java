/*
 * Serves the family-member screen used to switch electronic health cards: queryFamilyMembers and
 * saveFamilyMember both send their params map through requestUnifyApiA on the repository manager's
 * Retrofit service. Each returns that call's Observable behind an identity flatMap, so the inner
 * Observable is subscribed only when the presenter subscribes, and errors pass straight through.
 * onDestroy clears the injected fields after the base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 切换电子健康卡 .
 */
@ActivityScope
public class ChangeEhcModel  extends BaseModel implements FamilyMemberContract.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ChangeEhcModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> queryFamilyMembers(Map<String, Object> params) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> saveFamilyMember(Map<String, Object> params) {
        // Uses the same call as queryFamilyMembers, so saving and listing are told apart only by
        // the contents of params, and callers must put the right keys in it.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }
    @Override
    public void onDestroy() {
        // Clearing the fields after super.onDestroy leaves the model without a reference to the
        // Application.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }



}
