/*
 * Fetches a list of feedback records through the model and hands the parsed list, or an error
 * message, to the view. loadFeedbackList builds a fresh Rx chain on each call. The request runs on
 * an IO thread and is retried once. Its result comes back on the main thread, and the subscription
 * is tied to the view's lifecycle. onDestroy drops the injected helpers after the base class has
 * done its own cleanup.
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
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;
import com.taltalio.healthxicheng.contract.FeedbackContract;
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
public class FeedbackListPresenter extends BasePresenter<FeedbackContract.FeedbackModel2, FeedbackContract.FeedbackView> {
    /**
     * Handed to the ErrorHandleSubscriber so a failed request also goes through the app-wide
     * RxErrorHandler before the view is told.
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
    public FeedbackListPresenter(FeedbackContract.FeedbackModel2 model, FeedbackContract.FeedbackView rootView) {
        super(model, rootView);
    }

    /**
     * Each call starts a new request and nothing cancels an earlier one, so two quick calls lead
     * to two separate results reaching the view.
     */
    public void loadFeedbackList(Map<String, Object> params) {
        // The first subscribeOn(io) decides where the request runs, because it sits nearest the
        // source. The later subscribeOn(mainThread) only moves the doOnSubscribe callback.
        // observeOn(mainThread) brings onNext and onError back to the UI thread. RetryWithDelay(1,
        // 2) resubscribes once, two seconds after a first failure, before onError is reached.
        mModel.submitFeedback(params)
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
                        // A null response is reported the same way as a failure without text: an
                        // empty message is passed.
                        if (entity == null) {
                            mRootView.showErrorMessage("");
                            return;
                        }
                        // On a server-side failure, respMsg is shown only if it has text; a null
                        // or empty respMsg falls back to an empty message.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showErrorMessage(entity.getRespMsg());
                            } else {
                                mRootView.showErrorMessage("");
                            }
                            return;
                        }

                        // Only successful responses reach this point; the parsed list goes to the
                        // view exactly as the parser returns it.
                        ArrayList<Feedback> list = ResponseParser.parseArrayList(entity, Feedback.class);

                        mRootView.showFeedbackList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler handle the throwable first.
                        // getMessage() can be null for exceptions built without a message, and
                        // that null is passed on as it is.
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected helpers are cleared so the destroyed
        // presenter holds none of them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
