/*
 * Backs the personal-info screen with three requests: uploadAvatar sends one multipart part
 * through uploadFile, while updateInfo and queryInfo both send their params map through
 * requestUnifyApiA. Each returns the service Observable passed through an identity flatMap, so the
 * caller controls subscription and threading. The service is obtained from the repository manager
 * given to the constructor, and onDestroy releases the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.PersonalInfoContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import okhttp3.MultipartBody;

/**
 * 账户信息M层实现类 .
 */
@ActivityScope
public class AccountInfoModel extends BaseModel implements PersonalInfoContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AccountInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<XBaseResponse> uploadAvatar(MultipartBody.Part multipartFile) {
        // The multipart part is passed on as is, so building it (field name and file body) is up
        // to the caller.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).uploadFile(multipartFile))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> updateInfo(Map<String, Object> params) {
        // updateInfo and queryInfo send the same call, requestUnifyApiA, so whether the server
        // reads or writes is decided only by what the params map holds.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
                        return o;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryInfo(Map<String, Object> params) {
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
        // Runs the base teardown first, then clears the two injected fields so the model no longer
        // holds the Application.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
