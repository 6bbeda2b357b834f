/*
 * Loads the list of consultations in the waiting state for a view and reports the outcome to it.
 * loadWaittingList asks the model for the list on an io thread, shows and hides loading on the
 * main thread around the request, and then calls one of the view's callbacks: an error message, an
 * empty-list notice, or the parsed list. The four injected framework objects are set after
 * construction and cleared in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.mvp.model.entity.WaittingConsultResponseEntity;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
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

public class WaittingPresenter extends BasePresenter<WaitingConsultContract.WaitingConsultModel, WaitingConsultContract.WaitingConsultView> {
    /**
     * Set by field injection after the constructor; the subscriber below passes it to
     * ErrorHandleSubscriber so failures reach it before the view.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public WaittingPresenter(WaitingConsultContract.WaitingConsultModel model, WaitingConsultContract.WaitingConsultView rootView) {
        super(model, rootView);
    }

    /**
     * 加载等待中的问诊列表
     */
    public void loadWaittingList(Map<String, Object> params) {
        // The request runs on io, showLoading runs on the main thread through the second
        // subscribeOn, and results arrive on the main thread; the single retry after two seconds
        // does not show loading again.
        mModel.fetchWaitingConsults(params)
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
                        // Runs on completion, error or disposal by the lifecycle binding, so
                        // loading is always hidden.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null reply goes to showConsultError with an empty message.
                        if (entity == null) {
                            mRootView.showConsultError("");
                            return;
                        }
                        // An unsuccessful reply passes respMsg when it is non-empty, else an empty
                        // string.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showConsultError(entity.getRespMsg());
                            } else {
                                mRootView.showConsultError("");
                            }


                        } else {
                            // Parses the reply into a list of WaittingConsultEntity, which may
                            // come back null or empty.
                            List<WaittingConsultResponseEntity.WaittingConsultEntity> waittingConsults = ResponseParser.parseArrayList(entity, WaittingConsultResponseEntity.WaittingConsultEntity.class);

                            // A null or empty list triggers showNoConsults, but the method does
                            // not return, so showWaitingConsults below still receives that same
                            // list, possibly null, and the view gets both calls.
                            if (waittingConsults == null || waittingConsults.size() <= 0) {
                                mRootView.showNoConsults();
                            }

                            mRootView.showWaitingConsults(waittingConsults);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error handler sees the failure first; the view then gets the
                        // message, which may be null.
                        mRootView.showConsultError(t.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        // After the base cleanup, the injected objects are cleared so the presenter holds none of
        // them once destroyed.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
