/*
 * Drives four independent requests for the health-card screen: a QR code, a health status, a card
 * record and a list of family members. Each method forwards its map to one model call, runs it on
 * an IO thread with one delayed retry, and delivers a parsed object or list to the view on the
 * main thread, bound to the view's lifecycle. Each request has its own error method on the view
 * (showCardError, showStatusError, showEhcError, showQueryError), so one failure can be told apart
 * from another. loadQrcode and loadCardRecord leave the loading indicator alone, while
 * loadHealthStatus and loadFamilyMembers show it.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecordEntity;
import com.taltalio.healthxicheng.mvp.model.entity.EhcEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;
import com.taltalio.healthxicheng.mvp.model.entity.HealthStatusEntity;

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
 * All four request methods share one chain shape; only the model call, the parsed type and the
 * view callbacks differ.
 */
public class EhcPresenter extends BasePresenter<HealthCardContract.Model, HealthCardContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EhcPresenter(HealthCardContract.Model model, HealthCardContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Fetches the QR code through queryEhcCode without showing or hiding loading; results go to
     * showQrcode and failures to showCardError.
     */
    public void loadQrcode(Map<String, Object> arg) {
        mModel.queryEhcCode(arg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // no loading indicator for this request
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
                        // A null body counts as a card error with no message.
                        if(entity == null) {
                            mRootView.showCardError("");
                        } else {
                            if(entity.isSuccess()) {
                                // parseObject turns the payload into a single Qrcode, and the view
                                // receives it as returned.
                                EhcEntity.Qrcode code = ResponseParser.parseObject(entity, EhcEntity.Qrcode.class);
                                mRootView.showQrcode(code);
                            } else {
                                // The server's message is preferred; otherwise the view gets an
                                // empty string.
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showCardError(entity.getRespMsg());
                                } else {
                                    mRootView.showCardError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The global handler processes the error first; the view then gets its
                        // message, which may be null.
                        super.onError(t);
                        mRootView.showCardError(t.getMessage());
                    }
                });
    }

    /**
     * Sends arg through the model's saveHealthStatus and shows the returned
     * HealthStatusEntity.Param; unlike loadQrcode, loading is shown for the whole request.
     */
    public void loadHealthStatus(Map<String, Object> arg) {
        mModel.saveHealthStatus(arg)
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
                    // Hides loading on completion, error or disposal, so the indicator shown on
                    // subscribe is taken down however the request ends.
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            mRootView.showStatusError("");
                        } else {
                            if(entity.isSuccess()) {
                                // The payload is parsed as one object, not a list.
                                HealthStatusEntity.Param bean = ResponseParser.parseObject(entity, HealthStatusEntity.Param.class);
                                mRootView.showHealthStatus(bean);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showStatusError(entity.getRespMsg());
                                } else {
                                    mRootView.showStatusError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure passes through the global handler, then reaches
                        // showStatusError with a message that may be null.
                        super.onError(t);
                        mRootView.showStatusError(t.getMessage());
                    }
                });
    }

    /**
     * Calls the model's queryHealthStatus and shows the result as a CardRecordEntity.Param; errors
     * go to showEhcError, and no loading indicator is used.
     */
    public void loadCardRecord(Map<String, Object> arg) {
        mModel.queryHealthStatus(arg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // no loading indicator for this request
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
                        if(entity == null) {
                            mRootView.showEhcError("");
                        } else {
                            if(entity.isSuccess()) {
                                // The payload is parsed as a single CardRecordEntity.Param.
                                CardRecordEntity.Param param = ResponseParser.parseObject(entity, CardRecordEntity.Param.class);
                                mRootView.showCardRecord(param);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showEhcError(entity.getRespMsg());
                                } else {
                                    mRootView.showEhcError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The global handler processes the error first, then showEhcError receives
                        // its possibly null message.
                        super.onError(t);
                        mRootView.showEhcError(t.getMessage());
                    }
                });
    }

    /**
     * Calls the model's queryCardRecords and shows the result as a list of FamilyVO; errors go to
     * showQueryError, and loading is shown while the request runs.
     */
    public void loadFamilyMembers(Map<String, Object> arg) {
        mModel.queryCardRecords(arg)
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
                        // Hides loading however the stream ends, matching the showLoading on
                        // subscribe.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            mRootView.showQueryError("");
                        } else {
                            if(entity.isSuccess()) {
                                // parseArrayList yields the FamilyVO items, and the view receives
                                // the list as returned.
                                ArrayList<FamilyVO> arrayList = ResponseParser.parseArrayList(entity, FamilyVO.class);
                                mRootView.showFamilyList(arrayList);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showQueryError(entity.getRespMsg());
                                } else {
                                    mRootView.showQueryError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The global handler runs first; showQueryError then gets the message,
                        // which may be null.
                        mRootView.showQueryError(t.getMessage());
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are dropped.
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
