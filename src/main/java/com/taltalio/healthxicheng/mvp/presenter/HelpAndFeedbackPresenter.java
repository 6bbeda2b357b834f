/*
 * Backs the help-and-feedback screen with two independent requests. One reads dictionary entries
 * to set the support hotline text held by ToastUtils2, and the other loads the feedback history
 * for display. Both run the model call on an IO thread, retry once after two seconds, deliver on
 * the main thread and are bound to the view's lifecycle. Only the feedback request drives the
 * loading indicator and reports errors to the view; the hotline request leaves failures to the
 * global handler.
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
import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ResponseParser;
import app.cache.ToastUtils2;

import java.util.ArrayList;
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

/**
 * Activity-scoped, so one instance is shared within a single activity's component.
 */
@ActivityScope
public class HelpAndFeedbackPresenter extends BasePresenter<FeedbackHistoryContract.FeedbackHistoryModel, FeedbackHistoryContract.FeedbackHistoryView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager cacheManager;

    @Inject
    public HelpAndFeedbackPresenter(FeedbackHistoryContract.FeedbackHistoryModel model, FeedbackHistoryContract.FeedbackHistoryView rootView) {
        super(model, rootView);
    }

    /**
     * No loading indicator is shown, because both lifecycle hooks below are empty.
     */
    public void loadHotlines(final Map<String, Object> reqBody) {
        mModel.fetchDictionaries(reqBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {

                    @Override
                    public void onNext(XBaseResponse entity) {
                        // Null and unsuccessful responses are ignored, so nothing is set on
                        // ToastUtils2 and the view is not notified.
                        if (entity == null) {

                        } else if (!entity.isSuccess()) {

                        } else {
                            ArrayList<Dictionary> lables = ResponseParser.parseArrayList(entity, Dictionary.class);
                            // Every entry of the hotline type is applied in list order, so a later
                            // match overwrites an earlier one. For example, entries (name with the
                            // time word, value A) then (plain name, value B) set the remark to
                            // that name, a space and A, and set the phone to B.
                            for (int i = 0; i < lables.size(); i++) {
                                if (TextUtils.equals(lables.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                                    // An entry whose name mentions the time is shown together with its name
                                    if (!StringUtils2.isEmpty(lables.get(i).getName()) && lables.get(i).getName().contains("时间")) {
                                        ToastUtils2.setTechSupportPhoneRemark(lables.get(i).getName() + " " + lables.get(i).getValue());
                                    } else {
                                        ToastUtils2.setTechSupportPhone(lables.get(i).getValue());
                                    }
                                }
                            }
                            // This is called on every successful response, even when no entry
                            // matched the hotline type.
                            mRootView.showEmptyState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go only to the global handler, and the view is not told.
                        super.onError(t);
                    }
                });
    }

    public void loadFeedbackList(final Map<String, Object> reqBody) {
        // Unlike loadHotlines, this request shows a loading indicator on subscribe and hides it in
        // doFinally on success, error or disposal. The retry sits above the hook, so the indicator
        // appears only once.
        mModel.fetchFeedbackList(reqBody)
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
                        // Missing or failed responses send either an empty string or the server's
                        // respMsg to showErrorMessage.
                        if (entity == null) {
                            mRootView.showErrorMessage("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showErrorMessage(entity.getRespMsg());
                            } else {
                                mRootView.showErrorMessage("");
                            }
                        } else {
                            // On success the whole parsed Feedback list is passed on, with no
                            // filtering here.
                            ArrayList<Feedback> feedbackList = ResponseParser.parseArrayList(entity, Feedback.class);

                            mRootView.showFeedbackHistory(feedbackList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected helpers after the base teardown.
        this.errorHandler = null;
        this.cacheManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
