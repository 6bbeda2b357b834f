/*
 * Runs three medical-service requests for one screen and maps each outcome to its own pair of view
 * callbacks. submitServiceChange calls queryServiceItems and reports success through
 * showEmptyIndex and failure through showDeleteError. loadServiceHeaders parses a row list of
 * ServiceHeader for showServiceHeaders, with failures going to showLoadError. loadMedicalIndexes
 * parses a children list of MedicalIndexDTO for showMedicalIndexList, with failures going to
 * showSubmitError. Every request runs on an io thread, retries once after two seconds, delivers on
 * the main thread and stops with the view's lifecycle.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Children;
import com.taltalio.healthxicheng.mvp.model.entity.Data;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Rows;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Activity-scoped, so the screen shares a single presenter across these calls.
 */
@com.jess.arms.di.scope.ActivityScope
public class ManageAllServicePresenter
        extends BasePresenter<MedicalServiceContract.Model, MedicalServiceContract.View2> {

    /**
     * Shared by all three subscribers so errors pass through one RxErrorHandler before the view
     * callbacks.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public ManageAllServicePresenter(MedicalServiceContract.Model model, MedicalServiceContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected helpers are cleared so the presenter keeps
        // no reference to them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void submitServiceChange(Map<String, Object> params) {
        // The second subscribeOn(mainThread) makes showLoading in doOnSubscribe run on the main
        // thread, while the request itself stays on io. doFinally hides the indicator whether the
        // call succeeds, fails or is disposed.
        mModel.queryServiceItems(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(BaseResponseEntity entity) {
                // A null or unsuccessful response reports through showDeleteError, with respMsg
                // when it is non-blank and an empty string otherwise.
                if (entity == null) {
                    mRootView.showDeleteError("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showDeleteError(entity.getRespMsg());
                    } else {
                        mRootView.showDeleteError("");
                    }
                } else {
                    // A success carries no parsed payload here. The view is only told through
                    // showEmptyIndex.
                    mRootView.showEmptyIndex();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The view receives the throwable's message, which may be null, after the handler
                // has processed it.
                mRootView.showDeleteError(t.getMessage());
            }

        });
    }

    /**
     * 查询服务列表
     */
    public void loadServiceHeaders(Map<String, Object> params) {
        // Shows and hides the loading indicator like submitServiceChange, with the same retry and
        // threading.
        mModel.queryServiceHeader(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(BaseResponseEntity entity) {
                // A null response and a failure without a message both show an empty load error.
                if (entity == null) {
                    mRootView.showLoadError("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showLoadError(entity.getRespMsg());
                    } else {
                        mRootView.showLoadError("");
                    }
                } else {
                    // The TypeToken tells the parser that the payload is a Rows wrapper around a
                    // list of ServiceHeader, and parseRowsList returns that inner list.
                    List<ServiceHeader> headerList = ResponseParser.parseRowsList(entity, new TypeToken<Rows<List<ServiceHeader>>>() {
                    }.getType());
                    mRootView.showServiceHeaders(headerList);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.showLoadError(t.getMessage());
            }
        });
    }

    /**
     * Unlike the two methods above, this one leaves doOnSubscribe and doFinally empty, so indexes
     * load with no loading indicator.
     */
    public void loadMedicalIndexes(Map<String, Object> params) {
        mModel.queryMedicalIndex(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {

            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(mErrorHandler) {
            @Override
            public void onNext(BaseResponseEntity entity) {
                // Failures here are reported through showSubmitError, not showLoadError, using
                // respMsg when it is non-blank.
                if (entity == null) {
                    mRootView.showSubmitError("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showSubmitError(entity.getRespMsg());
                    } else {
                        mRootView.showSubmitError("");
                    }
                } else {
                    // The payload is read as Data wrapping Children wrapping a list of
                    // MedicalIndexDTO, and parseChildrenList returns that innermost list.
                    List<MedicalIndexDTO> indexDTOList = ResponseParser.parseChildrenList(entity, new TypeToken<Data<Children<List<MedicalIndexDTO>>>>() {
                    }.getType());
                    mRootView.showMedicalIndexList(indexDTOList);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The view gets the throwable's message, which may be null.
                mRootView.showSubmitError(t.getMessage());
            }
        });
    }


}
