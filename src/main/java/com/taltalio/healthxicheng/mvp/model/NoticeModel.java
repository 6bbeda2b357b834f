/*
 * Model for notices: the notice list, a notice's detail, marking a notice read and the hospital
 * notices. All four call the same requestUnifyApiA service method with the caller's map and return
 * its XBaseResponse Observable through an identity flatMap, so the map alone tells the four
 * requests apart. onDestroy releases the injected Gson and Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class NoticeModel extends BaseModel implements NoticeContract.Model {

    /**
     * Field-injected after the constructor returns; no method here reads it.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public NoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<XBaseResponse> queryNoticeList(Map<String, Object> data) {
        // The service call is built when this method runs, not at subscription; flatMap later
        // subscribes to the built Observable and passes its items through unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(data))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    // Returning the argument keeps the outer stream identical to the service's,
                    // and errors arrive through onError.
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> queryNoticeDetail(Map<String, Object> data) {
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
    public Observable<XBaseResponse> markNoticeRead(Map<String, Object> data) {
        // Marking as read uses the same call as the queries, so data must carry what identifies it
        // as a mark-read request.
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
    public Observable<XBaseResponse> queryHospitalNotice(Map<String, Object> data) {
        // Hospital notices are fetched like the notice list; only the map differs.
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
        // The superclass cleanup runs first; the fields are nulled after it.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
