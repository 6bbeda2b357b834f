/*
 * Fetches a single version record through the model and shows it in the view, with a loading
 * indicator for the duration of the request. loadFunctionIntro runs the call on an IO thread and
 * retries once after a delay. On the main thread, it passes either the parsed Version to
 * showVersion or a message to showVersionError. The subscription is tied to the view's lifecycle,
 * and onDestroy drops the injected helpers.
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
import com.taltalio.healthxicheng.contract.VersionContract;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class FunctionIntroPresenter extends BasePresenter<VersionContract.VersionModel, VersionContract.VersionView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FunctionIntroPresenter(VersionContract.VersionModel model, VersionContract.VersionView rootView) {
        super(model, rootView);
    }

    /**
     * params goes to fetchVersion unchanged; each call triggers a new request and shows the
     * loading indicator again.
     */
    public void loadFunctionIntro(Map<String, Object> params) {
        mModel.fetchVersion(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                    // Because a subscribeOn(mainThread) sits below this callback, showLoading runs
                    // on the UI thread when the chain is subscribed.
                    mRootView.showLoading();

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after completion, after an error, or after lifecycle disposal, so the
                    // indicator from doOnSubscribe is hidden on each of these paths.
                    mRootView.hideLoading();


                })
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response is reported through showVersionError with an empty
                        // message.
                        if (entity == null) {
                            mRootView.showVersionError("");
                            return;
                        }
                        // A non-empty respMsg is shown on failure; otherwise an empty message is
                        // passed.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showVersionError(entity.getRespMsg());
                            } else {
                                mRootView.showVersionError("");
                            }
                            return;
                        }

                        // The parsed Version is handed to showVersion without a null check.
                        Version version = ResponseParser.parseObject(entity, Version.class);

                        mRootView.showVersion(version);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the throwable first; the view then gets its
                        // message, which may be null.
                        super.onError(t);
                        mRootView.showVersionError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the four injected fields are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
