package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.app.contract.notice.NoticeModel;
import com.taltalio.healthxicheng.app.contract.notice.NoticeView;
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
 * Presenter for the notice screen. Each public method sends one request through NoticeModel,
 * retries it once after a failure, and reports the outcome to NoticeView. No method returns a
 * result directly.
 */
public class NoticePresenter extends BasePresenter<NoticeModel, NoticeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public NoticePresenter(NoticeModel model, NoticeView rootView) {
        super(model, rootView);
    }

    /**
     * Requests hotline dictionary entries through queryNoticeDetail and shows the matching ones as
     * toasts. RetryWithDelay(1, 2) allows one retry, two seconds after the first failure. No
     * loading indicator is shown.
     */
    public void loadHotlines(Map<String, Object> params) {
        ((NoticeModel) mModel).queryNoticeDetail(params).subscribeOn(Schedulers.io())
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
                // Only a non-null, successful response reaches the view. A null or failed response
                // ends silently, with no toast and no callback.
                if (response != null && response.isSuccess()) {
                    List<Dictionary> dictionaryList = ResponseParser.parseArrayList(response, Dictionary.class);
                    // onHotlineLoaded runs once, after this loop finishes, even when no entry has
                    // the hotline type.
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        // Entries of any other type are skipped.
                        if (TextUtils.equals(dictionaryList.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                            // Entries whose name mentions the time are passed on together with their value
                            if (!StringUtils2.isEmpty(dictionaryList.get(i).getName()) && dictionaryList.get(i).getName().contains("时间")) {
                                ToastUtils2.setTechSupportPhoneRemark(dictionaryList.get(i).getName() + " " + dictionaryList.get(i).getValue());
                            } else {
                                // Other hotline entries show only their value, as a short toast.
                                ToastUtils2.setTechSupportPhone(dictionaryList.get(i).getValue());
                            }
                        }
                    }
                    ((NoticeView) NoticePresenter.this.mRootView).onHotlineLoaded();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors go only to the injected error handler. The view gets no failure callback
                // here, unlike the other requests.
                super.onError(t);
            }
        });
    }

    /**
     * Loads the notice list. Every outcome ends in exactly one call: onNoticeListSuccess or
     * onNoticeListFail.
     */
    public void loadNoticeList(Map<String, Object> params) {
        ((NoticeModel) mModel).queryHospitalNotice(params).subscribeOn(Schedulers.io())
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
                // A null response is reported as a failure with an empty message.
                if (response == null) {
                    ((NoticeView) NoticePresenter.this.mRootView).onNoticeListFail("");
                } else if (!response.isSuccess()) {
                    // The server's own message is passed on when it has one. Otherwise the message
                    // is empty.
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        ((NoticeView) NoticePresenter.this.mRootView).onNoticeListFail(response.getRespMsg());
                    } else {
                        ((NoticeView) NoticePresenter.this.mRootView).onNoticeListFail("");
                    }
                } else {
                    NoticeEntity.NoticeList noticeList = ResponseParser.parseObject(response, NoticeEntity.NoticeList.class);
                    // A successful response without a parseable item list still counts as a
                    // failure. An empty list, as opposed to null, goes to onNoticeListSuccess.
                    if (noticeList == null || noticeList.getItemList() == null) {
                        ((NoticeView) NoticePresenter.this.mRootView).onNoticeListFail("");
                    } else {
                        ((NoticeView) NoticePresenter.this.mRootView).onNoticeListSuccess(noticeList.getItemList());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // The error handler runs first, then the view. t.getMessage() may be null.
                super.onError(t);
                ((NoticeView) NoticePresenter.this.mRootView).onNoticeListFail(t.getMessage());
            }
        });
    }

    /**
     * Marks a notice as read. The same notice object is handed back in every success or failure
     * callback, so the view knows which item the result belongs to.
     */
    public void submitNotice(Map<String, Object> params, Notice notice) {
        ((NoticeModel) mModel).markNoticeRead(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            // The loading indicator shown on subscribe is hidden by the action below.
            @Override
            public void accept(Disposable disposable) {
                ((NoticeView) NoticePresenter.this.mRootView).showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
                ((NoticeView) NoticePresenter.this.mRootView).hideLoading();
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                if (response == null) {
                    ((NoticeView) NoticePresenter.this.mRootView).onMarkNoticeReadFail("", notice);
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        ((NoticeView) NoticePresenter.this.mRootView).onMarkNoticeReadFail(response.getRespMsg(), notice);
                    } else {
                        ((NoticeView) NoticePresenter.this.mRootView).onMarkNoticeReadFail("", notice);
                    }
                } else {
                    ((NoticeView) NoticePresenter.this.mRootView).onMarkNoticeReadSuccess(notice);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ((NoticeView) NoticePresenter.this.mRootView).onMarkNoticeReadFail(t.getMessage(), notice);
            }
        });
    }

    /**
     * Requests hospital data through queryNoticeList and always answers with onNetHospitalLoaded,
     * whatever the outcome.
     */
    public void loadNetHospital(Map<String, Object> params, Notice notice) {
        ((NoticeModel) mModel).queryNoticeList(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                ((NoticeView) NoticePresenter.this.mRootView).showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                // Here null stands for failure. The view can tell failure from success only by a
                // null first argument.
                if (response == null) {
                    ((NoticeView) NoticePresenter.this.mRootView).onNetHospitalLoaded(null, notice);
                } else if (!response.isSuccess()) {
                    // Both branches pass null, so the server's message never reaches the view.
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        ((NoticeView) NoticePresenter.this.mRootView).onNetHospitalLoaded(null, notice);
                    } else {
                        ((NoticeView) NoticePresenter.this.mRootView).onNetHospitalLoaded(null, notice);
                    }
                } else {
                    ((NoticeView) NoticePresenter.this.mRootView).onNetHospitalLoaded(ResponseParser.parseObject(response, NetHospitalEntity.NetHospital.class), notice);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ((NoticeView) NoticePresenter.this.mRootView).onNetHospitalLoaded(null, notice);
            }
        });
    }

    /**
     * Drops the injected references once the base class has finished its own teardown. None of
     * these fields may be used after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
