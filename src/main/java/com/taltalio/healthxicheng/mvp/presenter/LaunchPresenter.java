/*
 * Sends the launch request: sendLaunchRequest passes the caller's map to the model's
 * queryLaunchInfo and subscribes with the same chain the home page loads use. That chain runs the
 * call on the io scheduler, retries once after a delay, delivers on the main thread and is tied to
 * the view's lifecycle. A successful response gives the view no callback, and a thrown error is
 * reported only to the injected RxErrorHandler. onDestroy clears the injected helpers.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.LaunchContract;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LaunchPresenter extends BasePresenter<LaunchContract.LaunchContractModel, LaunchContract.LaunchView> {

    @Inject
    RxErrorHandler errorHandler;// 用于处理 RxJava 错误的管理类
    @Inject
    Application application;// 全局的上下文
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;


    /**
     * Dagger supplies the model and view; the injected fields are set only after this constructor
     * returns.
     */
    @Inject
    public LaunchPresenter(LaunchContract.LaunchContractModel model, LaunchContract.LaunchView rootView) {
            super(model, rootView);
    }

    public void sendLaunchRequest(Map<String, Object> subRequest) {
        // retryWhen sits before doOnSubscribe, so a retry resubscribes only queryLaunchInfo, while
        // the second subscribeOn moves just the hook's subscription onto the main thread.
        mModel.queryLaunchInfo(subRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                    }
                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the throwable to RxErrorHandler, the only place
                        // where a failure of this request is reported.
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
