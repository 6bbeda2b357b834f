/*
 * Loads a list of doctors from the model and hands it to the view, or reports why it could not.
 * loadDoctors runs the query on an IO thread with one delayed retry, shows loading on the main
 * thread while it runs, and binds the subscription to the view's lifecycle. A successful response
 * is turned into DoctorEntity items by ResponseParser. A null body, a failure flag or a thrown
 * error each end in showDoctorError. onDestroy releases the injected fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * @Description: 专家列表
 */
public class DoctorPresenter extends BasePresenter<DoctorListContract.Model, DoctorListContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public DoctorPresenter(DoctorListContract.Model model, DoctorListContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * arg is sent to the model as the query; results arrive asynchronously on the main thread
     * through the view.
     */
    public void loadDoctors(Map<String, Object> arg) {
        mModel.queryDoctors(arg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            mRootView.showDoctorError("");
                        } else {
                            if(entity.isSuccess()) {
                                // parseArrayList converts the response payload into DoctorEntity
                                // items, and the view receives the list exactly as returned.
                                ArrayList<DoctorResponseEntity.DoctorEntity> arrayList = ResponseParser.parseArrayList(entity, DoctorResponseEntity.DoctorEntity.class);
                                mRootView.showDoctorList(arrayList);
                            } else {
                                // The server's message is preferred; an empty string signals that
                                // there was none.
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showDoctorError(entity.getRespMsg());
                                } else {
                                    mRootView.showDoctorError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The global error handler sees the failure first, then the view gets its
                        // message, which may be null.
                        super.onError(t);
                        mRootView.showDoctorError(t.getMessage());
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
