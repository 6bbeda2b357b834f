/*
 * Handles a subscription list screen with two requests. loadMySubscriptions calls the model's
 * submitData, parses the payload into a DataContainer and gives it to showData, with failures
 * going to showDataError. unsubscribe calls queryData and reports success through showEmptyData
 * and failure through showSubmitFailure. Both requests show the loading indicator on the main
 * thread when subscribed and hide it when the stream ends. Both retry once after two seconds and
 * stop when the view's lifecycle ends.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Scoped to the activity, so both requests go through the same presenter and injected handler.
 */
@com.jess.arms.di.scope.ActivityScope
public class ManageMySubscriptionPresenter
        extends BasePresenter<DataListContract.Model, DataListContract.View2> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public ManageMySubscriptionPresenter(DataListContract.Model model, DataListContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Clears the injected helpers only after the base class has torn down.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void loadMySubscriptions(Map<String, Object> params) {
        // The request runs on io, while the later subscribeOn(mainThread) keeps showLoading on the
        // main thread. observeOn(mainThread) delivers onNext and onError there too.
        mModel.submitData(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(BaseResponseEntity entity) {
                // A null response or an unsuccessful one without a message gives an empty data
                // error. Otherwise respMsg is passed through.
                if (entity == null) {
                    mRootView.showDataError("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showDataError(entity.getRespMsg());
                    } else {
                        mRootView.showDataError("");
                    }
                } else {
                    // Only a successful response is parsed, as a whole DataContainer rather than a
                    // list.
                    DataContainer container = ResponseParser.parseEntity(entity, DataContainer.class);
                    mRootView.showData(container);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Reports the throwable's message, which may be null, after the RxErrorHandler has
                // seen it.
                mRootView.showDataError(t.getMessage());
            }
        });
    }

    public void unsubscribe(Map<String, Object> params) {
        // Same pipeline as loadMySubscriptions. A failed attempt is retried once, two seconds
        // later, before onError runs.
        mModel.queryData(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(BaseResponseEntity entity) {
                // Failures are reported through showSubmitFailure with respMsg when it is
                // non-blank, and an empty string otherwise.
                if (entity == null) {
                    mRootView.showSubmitFailure("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showSubmitFailure(entity.getRespMsg());
                    } else {
                        mRootView.showSubmitFailure("");
                    }
                } else {
                    // A success has no parsed payload, and the view is only told through
                    // showEmptyData.
                    mRootView.showEmptyData();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The view gets the throwable's message, which may be null.
                mRootView.showSubmitFailure(t.getMessage());
            }
        });
    }


}
