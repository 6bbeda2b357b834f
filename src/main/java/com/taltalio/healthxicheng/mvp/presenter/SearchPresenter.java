/*
 * Runs four lookups for a search screen over a MedicalIndexModel and reports each outcome to a
 * MedicalIndexView. Every method builds one RxJava chain: the request runs on an io thread, is
 * retried once after two seconds, is delivered on the main thread bound to the view's lifecycle,
 * and ends in an ErrorHandleSubscriber that sends failures to the shared RxErrorHandler before a
 * view error callback. Successful payloads are parsed by ResponseParser, with Gson TypeTokens for
 * generic types. loadHospital and loadFamilyDoctor carry a MedicalIndexDTO through to the view,
 * and loadHospital shows the loading indicator without hiding it.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MedicalIndexContract.MedicalIndexModel;
import com.taltalio.healthxicheng.contract.MedicalIndexContract.MedicalIndexView;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Rows;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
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
 * ActivityScope makes Dagger keep a single instance per scoped component.
 */
@com.jess.arms.di.scope.ActivityScope
public class SearchPresenter extends BasePresenter<MedicalIndexModel, MedicalIndexView> {
    /**
     * Given to each ErrorHandleSubscriber below, so failures reach it before the view's error
     * callback; cleared in onDestroy.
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
     * Dagger supplies the model and view used as mModel and mRootView.
     */
    @Inject
    public SearchPresenter(MedicalIndexModel model, MedicalIndexView rootView) {
        super(model, rootView);
    }

    /**
     * Calls fetchNetHospitals; success gives showIndexNames a List<String>, and every failure path
     * ends in showLoadError.
     */
    public void loadSearchKeywords(Map<String, Object> params) {
        // The first subscribeOn puts the request on an io thread; the second only moves the
        // subscribe callback to the main thread. retryWhen sits above doOnSubscribe, so its one
        // retry, two seconds after a failure, does not show the loading indicator again.
        mModel.fetchNetHospitals(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                SearchPresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // doFinally fires on completion, error or lifecycle disposal, so the indicator is
                // hidden on every path.
                SearchPresenter.this.mRootView.hideLoading();
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                // A null response or a failure without a message reaches the view as an empty
                // string.
                if (response == null) {
                    SearchPresenter.this.mRootView.showLoadError("");
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        SearchPresenter.this.mRootView.showLoadError(response.getRespMsg());
                    } else {
                        SearchPresenter.this.mRootView.showLoadError("");
                    }
                } else {
                    // The anonymous TypeToken subclass keeps the List<String> type argument at
                    // runtime, which erasure would otherwise drop.
                    SearchPresenter.this.mRootView.showIndexNames(ResponseParser.parseList(response, new TypeToken<List<String>>() {
                    }.getType()));
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // super.onError reports to RxErrorHandler first; getMessage() can be null.
                SearchPresenter.this.mRootView.showLoadError(t.getMessage());
            }
        });
    }

    /**
     * Calls fetchFamilyDoctors; success passes the parsed MedicalIndexDTO rows to
     * showMedicalIndexes, and failures become showWarning messages, empty when none is given.
     */
    public void loadMedicalIndexes(Map<String, Object> params) {
        mModel.fetchFamilyDoctors(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Like every showLoading here, it runs once per call even when the request is
                // retried.
                SearchPresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                SearchPresenter.this.mRootView.hideLoading();
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                if (response == null) {
                    SearchPresenter.this.mRootView.showWarning("");
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        SearchPresenter.this.mRootView.showWarning(response.getRespMsg());
                    } else {
                        SearchPresenter.this.mRootView.showWarning("");
                    }
                } else {
                    // The TypeToken describes the whole Rows<List<MedicalIndexDTO>> wrapper, not
                    // just the list inside it.
                    SearchPresenter.this.mRootView.showMedicalIndexes(ResponseParser.parseXRowsList(response, new TypeToken<Rows<List<MedicalIndexDTO>>>() {
                    }.getType()));
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Thrown errors also go to showWarning, with the exception message.
                SearchPresenter.this.mRootView.showWarning(t.getMessage());
            }
        });
    }

    /**
     * Requests hospital data through fetchMedicalIndexes for the given dto. The dto is handed back
     * only on success, because showFamilyDoctorError takes a message alone.
     */
    public void loadHospital(Map<String, Object> params, MedicalIndexDTO dto) {
        // showLoading runs at subscribe, but doFinally is empty, so this method never calls
        // hideLoading.
        mModel.fetchMedicalIndexes(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                SearchPresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                if (response == null) {
                    SearchPresenter.this.mRootView.showFamilyDoctorError("");
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        SearchPresenter.this.mRootView.showFamilyDoctorError(response.getRespMsg());
                    } else {
                        SearchPresenter.this.mRootView.showFamilyDoctorError("");
                    }
                } else {
                    // On success the payload is parsed into NetHospitalEntity.NetHospital and
                    // shown with the dto the caller passed in.
                    SearchPresenter.this.mRootView.showNetHospitalIndex(ResponseParser.parseObject(response, NetHospitalEntity.NetHospital.class), dto);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                SearchPresenter.this.mRootView.showFamilyDoctorError(t.getMessage());
            }
        });
    }

    /**
     * Calls fetchHealthIndexes. Unlike loadHospital, failures keep the dto too: showIndexDetail
     * gets the server message, the exception message or an empty string together with it.
     */
    public void loadFamilyDoctor(Map<String, Object> params, MedicalIndexDTO dto) {
        mModel.fetchHealthIndexes(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                SearchPresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                SearchPresenter.this.mRootView.hideLoading();
            }
        }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(this.errorHandler) {
            @Override
            public void onNext(XBaseResponse response) {
                if (response == null) {
                    SearchPresenter.this.mRootView.showIndexDetail("", dto);
                } else if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getRespMsg())) {
                        SearchPresenter.this.mRootView.showIndexDetail(response.getRespMsg(), dto);
                    } else {
                        SearchPresenter.this.mRootView.showIndexDetail("", dto);
                    }
                } else {
                    // Success parses the payload into FamilyDoctorEntity.FamilyDoctor and shows it
                    // with the same dto.
                    SearchPresenter.this.mRootView.showFamilyDoctorIndex(ResponseParser.parseObject(response, FamilyDoctorEntity.FamilyDoctor.class), dto);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                SearchPresenter.this.mRootView.showIndexDetail(t.getMessage(), dto);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Injected fields are cleared after the base teardown; no request should start afterwards,
        // because each builds its subscriber from errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
