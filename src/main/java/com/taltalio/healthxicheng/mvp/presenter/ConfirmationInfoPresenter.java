/*
 * Submits a confirmation through the model and, once the server accepts it, refreshes the current
 * user's login before telling the view the action succeeded. submitConfirmation builds one Rx
 * chain: the request runs on an IO thread, loading is shown on subscribe and hidden when the
 * stream ends, and the subscription is tied to the view's lifecycle. Every outcome is reported
 * through the view's showActionSuccess or showActionError. The injected fields are released in
 * onDestroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.contract.ActionResultContract;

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

public class ConfirmationInfoPresenter extends BasePresenter<ActionResultContract.Model, ActionResultContract.View2> {
    /**
     * Passed to the ErrorHandleSubscriber so a failed request goes through the app-wide error
     * handler before the view is told.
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
    public ConfirmationInfoPresenter(ActionResultContract.Model model, ActionResultContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the injected references so they can no longer be
     * reached through this presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * arg is forwarded unchanged to the model as the request parameters; the method returns at
     * once, and results reach the view on the main thread.
     */
    public void submitConfirmation(Map<String, Object> arg) {
        mModel.submitAction(arg)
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
                        // A null body is treated as a failure; the empty string tells the view
                        // there is no server text to show.
                        if(entity == null) {
                            mRootView.showActionError("");
                        } else {
                            if(entity.isSuccess()) {
                                // Loading is shown again because refreshing the login is a second
                                // asynchronous step, and success is reported only after that step
                                // answers.
                                mRootView.showLoading();
                                LoginManager.fetchCurrentUserLogin(new LoginManager.LoginListener() {
                                    @Override
                                    public void onFailure2() {
                                        // The null check covers the presenter having dropped its
                                        // view before the login fetch answers.
                                        if(mRootView != null) {
                                            mRootView.hideLoading();
                                            mRootView.showActionError("");
                                        }
                                    }

                                    @Override
                                    public void onSuccess2() {
                                        if(mRootView != null) {
                                            mRootView.hideLoading();
                                            mRootView.showActionSuccess();
                                        }
                                    }
                                });
                            } else {
                                // The server's message is preferred; without one the view gets an
                                // empty string, as in the null case.
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showActionError(entity.getRespMsg());
                                } else {
                                    mRootView.showActionError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the RxErrorHandler process the throwable first; the
                        // view then gets its message, which may be null.
                        super.onError(t);
                        mRootView.showActionError(t.getMessage());
                    }
                });

    }
}
