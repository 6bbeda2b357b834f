/*
 * Loads and reads messages for a MessageContract.View2 view through queryMessages. Both requests
 * run the network call on io with one delayed retry, deliver on the main thread, and are bound to
 * the view's lifecycle. Each subscriber splits null, unsuccessful and successful responses.
 * readMessage parses one Message and wraps the request in the loading indicator, while
 * getMessageList parses a list; onDestroy clears the injected collaborators.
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
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.mvp.model.entity.Message;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ActivityScope makes the component hand out one presenter instance per activity component.
 */
@ActivityScope
public class MessageListPresenter extends BasePresenter<MessageContract.Model, MessageContract.View2> {

    /**
     * Given to each ErrorHandleSubscriber; it is null after onDestroy, so requests must not start
     * after teardown.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Injected fields are set only after this constructor returns.
     */
    @Inject
    public MessageListPresenter(MessageContract.Model model, MessageContract.View2 view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Sends map through queryMessages with loading shown and hidden around it. The caller's
     * message is passed back to the view only on the failure paths, so the view can relate an
     * error to the item it concerns.
     */
    public void readMessage(Map<String, Object> map, Message message) {
        mModel.queryMessages(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse info) {
                        // A null response counts as a failure with an empty message.
                        if (info == null) {
                            mRootView.showMessageResult("", message);
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showMessageResult(info.getRespMsg(), message);
                                } else {
                                    mRootView.showMessageResult("", message);
                                }
                            } else {
                                // On success the payload is parsed as one Message and given as
                                // both arguments of showMessageUpdate; the caller's message is not
                                // used on this path.
                                Message msg = ResponseParser.parseObject(info, Message.class);
                                mRootView.showMessageUpdate(msg, msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The handler sees the error first, then the view gets the message, which
                        // may be null, along with the original item.
                        mRootView.showMessageResult(t.getMessage(), message);
                    }
                });
    }

    /**
     * Calls queryMessages and, on success, shows the parsed list. No loading indicator is toggled
     * for this request.
     */
    public void getMessageList(Map<String, Object> map) {
        // Same thread switching and single retry as readMessage, but the subscribe and finally
        // hooks are empty, so the view's loading state is untouched.
        mModel.queryMessages(map)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse info) {
                        if (info == null) {
                            // Null response, failure text and transport error all report through
                            // showMessageError.
                            mRootView.showMessageError("");
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showMessageError(info.getRespMsg());
                                } else {
                                    mRootView.showMessageError("");
                                }
                            } else {
                                // parseArrayList builds an ArrayList of Message from the payload,
                                // and showMessageList receives it as returned.
                                ArrayList<Message> orgList = ResponseParser.parseArrayList(info, Message.class);
                                mRootView.showMessageList(orgList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Global error handling runs before the view shows the throwable's
                        // message.
                        super.onError(t);
                        mRootView.showMessageError(t.getMessage());
                    }
                });
    }
}
