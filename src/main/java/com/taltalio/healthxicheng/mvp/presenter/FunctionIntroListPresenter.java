/*
 * Requests a list of version entries through the model and shows the parsed list, or an error
 * message, in the view. loadFunctionIntroList runs the request on an IO thread and retries once
 * after a short delay. It delivers the outcome on the main thread, and the subscription is tied to
 * the view's lifecycle. No loading indicator is shown for this request. onDestroy clears the
 * injected helpers after base cleanup.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class FunctionIntroListPresenter extends BasePresenter<VersionListContract.VersionListModel, VersionListContract.VersionListView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FunctionIntroListPresenter(VersionListContract.VersionListModel model, VersionListContract.VersionListView rootView) {
        super(model, rootView);
    }

    /**
     * params is passed to fetchVersionList unchanged, and every call sends a new request.
     */
    public void loadFunctionIntroList(Map<String, Object> params) {
        // The first subscribeOn(io) picks the thread for the network call, and
        // observeOn(mainThread) returns results to the UI thread. RetryWithDelay(1, 2) allows one
        // retry two seconds after a failure.
        mModel.fetchVersionList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {


                })
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response leads to showErrorMessage with an empty message and no
                        // list.
                        if (entity == null) {
                            mRootView.showErrorMessage("");
                            return;
                        }
                        // A failed response shows respMsg if it has text; a null or empty respMsg
                        // becomes an empty message.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showErrorMessage(entity.getRespMsg());
                            } else {
                                mRootView.showErrorMessage("");
                            }
                            return;
                        }

                        // Each element is parsed as Version, and the resulting list goes to
                        // showVersionList as returned.
                        ArrayList<Version> list = ResponseParser.parseArrayList(entity, Version.class);

                        mRootView.showVersionList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxErrorHandler handles the throwable before the view shows getMessage(),
                        // which can be null.
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the injected helpers are released.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
