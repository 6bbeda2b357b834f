/*
 * Checks the app version for an about screen: checkVersion asks the injected model for version
 * data, runs the request on an I/O thread and delivers the reply on the main thread. The view gets
 * either a parsed Version or a message. The silent flag is passed along to every view call, and it
 * also suppresses the loading indicator. onDestroy drops the injected helpers once the screen is
 * torn down.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.AppUpdateContract;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.mvp.model.entity.Version;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@com.jess.arms.di.scope.ActivityScope
public class AboutPresenter extends BasePresenter<AppUpdateContract.Model, AppUpdateContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public AboutPresenter(AppUpdateContract.Model model, AppUpdateContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Each call starts a new request whose subscription is bound to the view's lifecycle, so a
     * reply that arrives after the view is destroyed is not delivered.
     */
    public void checkVersion(Map<String, Object> params,final boolean silent) {
        // A failed request is retried once after a 2-second delay before onError runs. The second
        // subscribeOn only moves doOnSubscribe onto the main thread, so showLoading touches the
        // view there while the request itself stays on Schedulers.io(); hideLoading runs even for
        // a silent check.
        mModel.checkVersion(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                    // a silent check shows no loading indicator
                    if (!silent)
                        mRootView.showLoading();
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null reply and a failure with an empty message both pass an empty
                        // string, so showNotice is called on every failure path.
                        if(entity == null){
                            mRootView.showNotice("", silent);
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showNotice(entity.getRespMsg(), silent);
                            }else{
                                mRootView.showNotice("", silent);
                            }
                        }else{
                            Version version =  ResponseParser.parseObject(entity, Version.class);
                            mRootView.showUpdate(version, silent);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base call hands the error to the injected RxErrorHandler first; the
                        // view then gets the exception's message with the same silent flag.
                        super.onError(t);
                        mRootView.showNotice(t.getMessage(), silent);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
