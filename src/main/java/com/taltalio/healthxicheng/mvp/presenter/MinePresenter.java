/*
 * Drives a view through four network requests made with the injected model, and all four use the
 * same RxJava pipeline. Each request subscribes on an IO thread, retries once after two seconds,
 * delivers on the main thread and is disposed with the view's lifecycle. Failures go first to the
 * shared RxErrorHandler. Each onNext checks for a null response, then isSuccess, then parses the
 * body with ResponseParser and calls one view method for each outcome, using an empty string when
 * the server gives no message. The requests share only mModel, mRootView and the injected fields,
 * and need no fixed calling order.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.PreferSettingResponseEntity;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ResponseParser;
import app.cache.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * BasePresenter keeps the NetHospitalContract Model and View2 as mModel and mRootView, which every
 * request method below reads.
 */
public class MinePresenter extends BasePresenter<NetHospitalContract.Model, NetHospitalContract.View2> {
    /**
     * Handed to each ErrorHandleSubscriber, so that super.onError passes every request failure
     * through this handler before any view-specific error call.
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
    public MinePresenter(NetHospitalContract.Model model, NetHospitalContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 客服信息
     */
    public void loadHotlines(Map<String, Object> paramsMap) {
        // Requests the hotline dictionaries through queryDepartments with no loading indicator,
        // because doOnSubscribe and doFinally are empty here. The first subscribeOn(io) sits
        // nearest the source, so the request runs on IO. The later subscribeOn(mainThread) only
        // decides where doOnSubscribe runs.
        mModel.queryDepartments(paramsMap).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycleUtils.<XBaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // Only a successful response is handled; a null or failed one reaches the
                        // view with no call at all.
                        if (entity != null && entity.isSuccess()) {
                            List<Dictionary> dicts = ResponseParser.parseArrayList(entity, Dictionary.class);
                            // Each dictionary of type EHC_PORTAL_HOTLINE_WORK is stored through
                            // ToastUtils2. A non-empty name containing 时间 stores a remark of name,
                            // a space, then value: name "A时间" with value "9-17" gives "A时间 9-17".
                            // Any other entry of that type stores its value as the phone number.
                            for (int i = 0; i < dicts.size(); i++) {
                                if (TextUtils.equals(dicts.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                                    if (!StringUtils2.isEmpty(dicts.get(i).getName()) && dicts.get(i).getName().contains("时间")) {
                                        ToastUtils2.setTechSupportPhoneRemark(dicts.get(i).getName() + " " + dicts.get(i).getValue());
                                    } else {
                                        ToastUtils2.setTechSupportPhone(dicts.get(i).getValue());
                                    }
                                }
                            }
                            // Called once after the loop whenever the response succeeded, even
                            // when no dictionary matched.
                            mRootView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure here reaches only the error handler; the view gets no error
                        // call.
                        super.onError(t);
                    }
                });
    }

    /**
     * 查询卡升级状态
     */
    public void checkCardUpgrade(Map<String, Object> paramsMap) {
        // Reads the preference list through queryHospitals. showLoading runs on subscribe, and
        // hideLoading runs in doFinally, which fires after completion, error or disposal.
        mModel.queryHospitals(paramsMap).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.<XBaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showHospitalError("");
                        } else if (entity.isSuccess()) {
                            List<PreferSettingResponseEntity.Param> items = ResponseParser.parseArrayList(entity, PreferSettingResponseEntity.Param.class);
                            if (items != null && items.size() > 0) {
                                // pos stays -1 unless some item has the key cardUpgrade. The loop
                                // stops at the first match, so a later duplicate is ignored; for
                                // example, keys [a, cardUpgrade, cardUpgrade] give pos 1.
                                int pos = -1;
                                for (int i = 0; i < items.size(); i++) {
                                    if (TextUtils.equals(items.get(i).getPreferenceKey(), "cardUpgrade")) {
                                        pos = i;
                                        break;
                                    }
                                }
                                if (pos > -1 && pos < items.size()) {
                                    // The match is exact and case-sensitive: only the value "true"
                                    // leads to showRetry, while "TRUE", an empty string or null
                                    // lead to hideRefresh.
                                    if (!TextUtils.equals(items.get(pos).getPreferenceValue(), "true")) {
                                        mRootView.hideRefresh();
                                    } else {
                                        mRootView.showRetry();
                                    }
                                } else {
                                    // A missing cardUpgrade key, or a null or empty list, is
                                    // reported as an error with an empty message.
                                    mRootView.showHospitalError("");
                                }
                            } else {
                                mRootView.showHospitalError("");
                            }
                        } else {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showHospitalError(entity.getRespMsg());
                            } else {
                                mRootView.showHospitalError("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Throwable.getMessage can return null, so showHospitalError must accept a
                        // null message here.
                        mRootView.showHospitalError(t.getMessage());
                    }
                });
    }

    /**
     * 查询医院详情
     */
    public void loadHospital(Map<String, Object> paramsMap, String hospitalId) {
        // Fetches one hospital's detail through queryHospitalDetail. hospitalId is not part of the
        // request; it is passed back unchanged to showHospitalDetail together with the parsed
        // result.
        mModel.queryHospitalDetail(paramsMap).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycleUtils.<XBaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // Every failure path ends in showListError: a null response, a failed one,
                        // a body that parses to null, or an exception.
                        if (entity == null) {
                            mRootView.showListError("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showListError(entity.getRespMsg());
                            } else {
                                mRootView.showListError("");
                            }
                        } else {
                            NetHospitalEntity.NetHospital item = ResponseParser.parseObject(entity, NetHospitalEntity.NetHospital.class);
                            if (item == null) {
                                mRootView.showListError("");
                            } else {
                                mRootView.showHospitalDetail(item, hospitalId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showListError(t.getMessage());
                    }
                });
    }

    /**
     * Sends the request through queryHospitalDoctors with the loading indicator. Success parses no
     * body and only calls showRefreshing, while a null, failed or erroring request goes to
     * showSubmitError.
     */
    public void unbindCard(Map<String, Object> paramsMap) {
        mModel.queryHospitalDoctors(paramsMap).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.<XBaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showSubmitError("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showSubmitError(entity.getRespMsg());
                            } else {
                                mRootView.showSubmitError("");
                            }
                        } else {
                            mRootView.showRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showSubmitError(t.getMessage());
                    }
                });
    }

    /**
     * Runs the base teardown first, then clears the injected fields. errorHandler is null
     * afterwards, so a request started after this would give ErrorHandleSubscriber a null handler.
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
