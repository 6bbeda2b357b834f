/*
 * Loads a list of doctors and shows it in the view, with a loading indicator around the request.
 * loadFollowDoctors sends params to the model on an IO thread and retries once after a delay. Back
 * on the main thread, it passes either the parsed doctor list to showDoctors or a message to
 * showDoctorsError. The subscription is tied to the view's lifecycle, and onDestroy releases the
 * injected helpers.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class FollowDoctorPresenter extends BasePresenter<DoctorContract.DoctorModel2, DoctorContract.DoctorView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FollowDoctorPresenter(DoctorContract.DoctorModel2 model, DoctorContract.DoctorView rootView) {
        super(model, rootView);
    }

    /**
     * params goes to fetchDoctors unchanged. Every call sends a new request and shows the
     * indicator again.
     */
    public void loadFollowDoctors(Map<String, Object> params) {
        mModel.fetchDoctors(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    // A subscribeOn(mainThread) sits below this callback, so showLoading runs on
                    // the main thread as soon as the chain is subscribed, before the IO work
                    // starts.
                    mRootView.showLoading();

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Pairs with showLoading. doFinally runs after completion, after onError, or
                    // after disposal by the lifecycle binding, so the indicator is cleared on each
                    // of these exits.
                    mRootView.hideLoading();

                })
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response is reported as an error with an empty message, and no
                        // list is shown.
                        if (entity == null) {
                            mRootView.showDoctorsError("");
                            return;
                        }
                        // On a server-side failure, a non-empty respMsg is shown; otherwise the
                        // message is empty.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showDoctorsError(entity.getRespMsg());
                            } else {
                                mRootView.showDoctorsError("");
                            }
                            return;
                        }

                        // Each element is parsed as DoctorResponseEntity.DoctorEntity, and the
                        // result is passed straight to showDoctors.
                        ArrayList<DoctorResponseEntity.DoctorEntity> list = ResponseParser.parseArrayList(entity, DoctorResponseEntity.DoctorEntity.class);

                        mRootView.showDoctors(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable goes to RxErrorHandler first; getMessage() may be null and
                        // is passed on as it is.
                        super.onError(t);
                        mRootView.showDoctorsError(t.getMessage());
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Base cleanup comes first, then the injected helpers are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
