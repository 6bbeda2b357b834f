/*
 * Wraps each model call in the same RxJava chain: the request runs on an io thread, a failure is
 * resubscribed after two seconds, results are observed on the main thread and bound to the view's
 * lifecycle, and an ErrorHandleSubscriber ends the chain. Failures reach the shared RxErrorHandler
 * first and then, except in loadHotlines, a view error callback. loadHotlines stores dictionary
 * values in ToastUtils2 instead of passing them to the view. Only submitNotice both shows and
 * hides the loading indicator, while loginToIhp only shows it.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;
import com.taltalio.healthxicheng.mvp.model.entity.NoticeEntity;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.cache.ToastUtils2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the notice screen. Each public method sends one request through NoticeContract.Model,
 * retries it once after a failure, and reports the outcome to NoticeContract.View2. No method returns a
 * result directly.
 */
public class NoticePresenter extends BasePresenter<NoticeContract.Model, NoticeContract.View2> {
    /**
     * Handed to every ErrorHandleSubscriber built below, so each failed request reaches this
     * handler before any view callback; onDestroy sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * Dagger supplies the contract's model and view, which the request methods later read as
     * mModel and mRootView.
     */
    @Inject
    public NoticePresenter(NoticeContract.Model model, NoticeContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Parses queryNoticeDetail's payload as Dictionary entries and feeds each entry typed
     * EHC_PORTAL_HOTLINE_WORK to ToastUtils2. Example: such an entry whose name holds the time
     * marker goes to setTechSupportPhoneRemark as name, a space and value; any other such entry
     * goes to setTechSupportPhone as its value alone.
     */
    public void loadHotlines(Map<String, Object> params) {
        // subscribeOn(io) sits nearest the source, so the request runs on an io thread; the later
        // subscribeOn(mainThread) only moves the doOnSubscribe callback to the main thread.
        // retryWhen comes before doOnSubscribe, so its retry resubscribes the request alone.
        mModel.queryNoticeDetail(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                // A null or unsuccessful response falls through without any view call or
                // ToastUtils2 update.
                if (response != null && response.isSuccess()) {
                    List<Dictionary> dictionaryList = ResponseParser.parseArrayList(response, Dictionary.class);
                    // showEmptyNotice runs once, after this loop finishes, even when no entry has
                    // the hotline type.
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        // TextUtils.equals accepts null, so an entry with no type is skipped
                        // instead of throwing.
                        if (TextUtils.equals(dictionaryList.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                            // Entries whose name mentions the time are passed on together with their value
                            if (!StringUtils2.isEmpty(dictionaryList.get(i).getName()) && dictionaryList.get(i).getName().contains("时间")) {
                                ToastUtils2.setTechSupportPhoneRemark(dictionaryList.get(i).getName() + " " + dictionaryList.get(i).getValue());
                            } else {
                                ToastUtils2.setTechSupportPhone(dictionaryList.get(i).getValue());
                            }
                        }
                    }
                    NoticePresenter.this.mRootView.showEmptyNotice();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only the RxErrorHandler sees the failure; the view gets no callback.
                super.onError(t);
            }
        });
    }

    /**
     * Loads the notice list. Every outcome ends in exactly one call: showNoticeList or
     * showNoticeError.
     */
    public void loadNoticeList(Map<String, Object> params) {
        // Same scheduling and retry chain as loadHotlines; the subscribe and finally callbacks are
        // empty, so the list loads without a loading indicator.
        mModel.queryHospitalNotice(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable){
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {

            @Override
            public void onNext(XBaseResponse response) {
                // A null response and an unsuccessful one without a message both reach
                // showNoticeError as an empty string; a server message is passed on unchanged.
                if (response == null) {
                    NoticePresenter.this.mRootView.showNoticeError("");
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        NoticePresenter.this.mRootView.showNoticeError(response.getRespMsg());
                    } else {
                        NoticePresenter.this.mRootView.showNoticeError("");
                    }
                } else {
                    // parseObject maps the payload onto NoticeEntity.NoticeList, whose item list
                    // is what the view receives.
                    NoticeEntity.NoticeList noticeList = ResponseParser.parseObject(response, NoticeEntity.NoticeList.class);
                    // A successful response without a parseable item list still counts as a
                    // failure. An empty list, as opposed to null, goes to showNoticeList.
                    if (noticeList == null || noticeList.getItemList() == null) {
                        NoticePresenter.this.mRootView.showNoticeError("");
                    } else {
                        NoticePresenter.this.mRootView.showNoticeList(noticeList.getItemList());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // super.onError reports to RxErrorHandler first; getMessage() is null for a
                // throwable built without a message, so the view may receive null.
                super.onError(t);
                NoticePresenter.this.mRootView.showNoticeError(t.getMessage());
            }
        });
    }

    /**
     * Sends markNoticeRead; success opens the notice through showNoticeDetail without reading the
     * response body, and failures go to showNoticeUpdate. The caller's Notice is passed back each
     * time so the view knows which item the result concerns.
     */
    public void submitNotice(Map<String, Object> params, Notice notice) {
        mModel.markNoticeRead(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Runs once per call on the main thread: retryWhen sits above this step and
                // subscribeOn(mainThread) below it.
                NoticePresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
                // doFinally fires after completion, after an error and on disposal by the
                // lifecycle binding, so the indicator shown above is hidden in each case.
                NoticePresenter.this.mRootView.hideLoading();
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                // Example: a null response or one with an empty message gives showNoticeUpdate("",
                // notice); a failure message from the server replaces the empty string.
                if (response == null) {
                    NoticePresenter.this.mRootView.showNoticeUpdate("", notice);
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        NoticePresenter.this.mRootView.showNoticeUpdate(response.getRespMsg(), notice);
                    } else {
                        NoticePresenter.this.mRootView.showNoticeUpdate("", notice);
                    }
                } else {
                    NoticePresenter.this.mRootView.showNoticeDetail(notice);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A thrown error takes the same callback as a server failure, carrying the
                // exception message, which may be null.
                NoticePresenter.this.mRootView.showNoticeUpdate(t.getMessage(), notice);
            }
        });
    }

    /**
     * Requests hospital data through queryNoticeList and always answers with showHospitalNotice,
     * whatever the outcome.
     */
    public void loginToIhp(Map<String, Object> params, Notice notice) {
        // showLoading runs at subscribe, but doFinally is empty, so this method itself never calls
        // hideLoading.
        mModel.queryNoticeList(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                NoticePresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                if (response == null) {
                    NoticePresenter.this.mRootView.showHospitalNotice(null, notice);
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        NoticePresenter.this.mRootView.showHospitalNotice(null, notice);
                    } else {
                        NoticePresenter.this.mRootView.showHospitalNotice(null, notice);
                    }
                } else {
                    NoticePresenter.this.mRootView.showHospitalNotice(ResponseParser.parseObject(response, NetHospitalEntity.NetHospital.class), notice);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                NoticePresenter.this.mRootView.showHospitalNotice(null, notice);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base-class teardown runs before the injected fields are cleared. No request method
        // should be started afterwards, since each passes errorHandler to a new subscriber.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
