/*
 * Loads health-service data for a view through three requests that differ in how they report.
 * loadFamilyDoctor and loadNetHospital carry a MedicalIndexDTO through to the view, so each result
 * can be matched to the index it was requested for. loadDataContainer reads a BaseResponseEntity
 * with parseEntity rather than an XBaseResponse with parseObject. All three run the request on an
 * I/O thread with one retry after a 2-second delay, show loading on the main thread at
 * subscription and are disposed with the view's lifecycle.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@com.jess.arms.di.scope.ActivityScope
public class AllServicePresenter extends BasePresenter<HealthServiceContract.Model, HealthServiceContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public AllServicePresenter(HealthServiceContract.Model model, HealthServiceContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The injected helpers are cleared only after the base cleanup has run; the request methods
     * hand errorHandler to their subscribers, so they rely on being called before this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Sends params through the model's submitIndex call. index is not sent to the server; the
     * anonymous subscriber captures it and hands it back to the view with the result.
     */
    public void loadFamilyDoctor(Map<String, Object> params, final MedicalIndexDTO index) {
        mModel.submitIndex(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                    mRootView.showLoading();
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // Failures reach showIndexDetail and success reaches showFamilyDoctor,
                        // both with the same index, so the view can tell which index an outcome
                        // belongs to; a null reply or an empty message gives an empty string.
                        if(entity == null){
                            mRootView.showIndexDetail("", index);
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showIndexDetail(entity.getRespMsg(), index);
                            }else{
                                mRootView.showIndexDetail("", index);
                            }
                        }else{
                            // The reply body is parsed into a FamilyDoctorEntity.FamilyDoctor only
                            // on success.
                            FamilyDoctorEntity.FamilyDoctor fd = ResponseParser.parseObject(entity, FamilyDoctorEntity.FamilyDoctor.class);
                            mRootView.showFamilyDoctor(fd, index);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Exceptions also go to showIndexDetail with the captured index, after the
                        // injected RxErrorHandler has seen them through the base call.
                        mRootView.showIndexDetail(t.getMessage(), index);
                    }
                });
    }

    /**
     * Sends params through the model's queryIndexDetail call, which yields a BaseResponseEntity,
     * so the subscriber is typed to that. The parsed DataContainer goes to showIndexList and every
     * failure to showIndexError.
     */
    public void loadDataContainer(Map<String, Object> params) {
        mModel.queryIndexDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                    mRootView.showLoading();
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity entity) {
                        if(entity == null){
                            mRootView.showIndexError("");
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showIndexError(entity.getRespMsg());
                            }else{
                                mRootView.showIndexError("");
                            }
                        }else{
                            // parseEntity is used here instead of parseObject because the reply is
                            // a BaseResponseEntity rather than an XBaseResponse.
                            DataContainer container = ResponseParser.parseEntity(entity, DataContainer.class);
                            mRootView.showIndexList(container);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Exceptions reach showIndexError with their message, after the error
                        // handler has seen them.
                        mRootView.showIndexError(t.getMessage());
                    }
                });
    }

    /**
     * Sends params through the model's queryIndexList call; the parsed
     * NetHospitalEntity.NetHospital reaches showNetHospital with the caller's index.
     */
    public void loadNetHospital(Map<String, Object> params, final MedicalIndexDTO index) {
        mModel.queryIndexList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((disposable) -> {
                    mRootView.showLoading();
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null reply or a failure goes to showDeleteResult with the server
                        // message, or an empty string when that message is empty; index is not
                        // passed on these paths.
                        if(entity == null){
                            mRootView.showDeleteResult("");
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showDeleteResult(entity.getRespMsg());
                            }else{
                                mRootView.showDeleteResult("");
                            }
                        }else{
                            NetHospitalEntity.NetHospital hospital = ResponseParser.parseObject(entity, NetHospitalEntity.NetHospital.class);
                            mRootView.showNetHospital(hospital, index);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Exceptions likewise go to showDeleteResult, without the index.
                        mRootView.showDeleteResult(t.getMessage());
                    }
                });
    }

}
