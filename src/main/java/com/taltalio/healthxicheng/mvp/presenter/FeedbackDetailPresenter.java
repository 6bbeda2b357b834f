/*
 * Fetches a feedback detail and shows it, or shows why the request failed. loadFeedbackDetail
 * sends its map to the model's queryFeedbackDetail on an IO thread with one delayed retry, shows
 * loading on the main thread until the stream ends, and binds the subscription to the view's
 * lifecycle. A successful response is parsed into a FeedbackDetail. A null body, a failure flag or
 * a thrown error each reach showFeedbackError. The presenter is activity-scoped and releases its
 * injected fields in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.mvp.model.entity.FeedbackDetail;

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

@ActivityScope
public class FeedbackDetailPresenter extends BasePresenter<FeedbackDetailContract.Model, FeedbackDetailContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FeedbackDetailPresenter(FeedbackDetailContract.Model model, FeedbackDetailContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * arg is passed to the model unchanged; the method returns at once, and the result reaches the
     * view later on the main thread.
     */
    public void loadFeedbackDetail(Map<String, Object> arg) {
        mModel.queryFeedbackDetail(arg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This runs on the main thread because of the later subscribeOn(mainThread),
                    // so showLoading is safe to touch the view.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs on completion, error or disposal, so loading is hidden whichever way
                    // the request ends.
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null body is reported as a failure with an empty message.
                        if(entity == null) {
                            mRootView.showFeedbackError("");
                        } else {
                            if(entity.isSuccess()) {
                                // parseObject converts the payload into one FeedbackDetail, and
                                // the view receives it as returned.
                                FeedbackDetail detail = ResponseParser.parseObject(entity, FeedbackDetail.class);
                                mRootView.showFeedbackDetail(detail);
                            } else {
                                // The server's message is preferred; an empty string means it had
                                // none.
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showFeedbackError(entity.getRespMsg());
                                } else {
                                    mRootView.showFeedbackError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The global error handler processes the throwable first; the view then
                        // gets its message, which may be null.
                        super.onError(t);
                        mRootView.showFeedbackError(t.getMessage());
                    }
                });
    }

    /**
     * Base teardown first, then the injected references are cleared.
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
