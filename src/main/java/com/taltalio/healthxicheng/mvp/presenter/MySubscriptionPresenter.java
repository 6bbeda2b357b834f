/*
 * Loads lists of MedicalIndexDTO, a DataContainerMyMenu, and family-doctor or NetHospital records
 * for a given MedicalIndexDTO. Each load makes one model call through the same RxJava pipeline: IO
 * subscription, one retry after two seconds, main-thread delivery, lifecycle binding and a
 * RxErrorHandler fallback. Each onNext checks for a null response, then a failed one (shown with
 * its respMsg or an empty string), then a successful one parsed by ResponseParser, and sends each
 * outcome to one view method. The two detail loaders take the MedicalIndexDTO they concern;
 * loadFamilyDoctor returns it with every result, and loadHospitalInfo returns it only on success.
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
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainerMyMenu;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.util.ResponseParser;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class MySubscriptionPresenter extends BasePresenter<MyMenuContract.Model, MyMenuContract.View2> {

    /**
     * Passed to every ErrorHandleSubscriber below, so that super.onError hands each failure to it
     * first.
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
    public MySubscriptionPresenter(MyMenuContract.Model model, MyMenuContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 查询家庭医生信息
     *
     * @param paramsMap 请求参数
     * @param data      所属指标
     */
    public void loadFamilyDoctor(Map<String, Object> paramsMap, MedicalIndexDTO data) {
        // Fetches through queryIndexShortcut. Errors go to showIndexDetail rather than to a
        // separate error method, with the message (possibly empty or null) first and data second.
        mModel.queryIndexShortcut(paramsMap).subscribeOn(Schedulers.io())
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
                            mRootView.showIndexDetail("", data);
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showIndexDetail(entity.getRespMsg(), data);
                            } else {
                                mRootView.showIndexDetail("", data);
                            }
                        } else {
                            // The parsed doctor is handed to showFamilyDoctorIndex as it is,
                            // together with the same data object the caller passed in.
                            FamilyDoctorEntity.FamilyDoctor item = ResponseParser.parseObject(entity, FamilyDoctorEntity.FamilyDoctor.class);
                            mRootView.showFamilyDoctorIndex(item, data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showIndexDetail(t.getMessage(), data);
                    }
                });
    }

    /**
     * 读取我的菜单列表
     *
     * @param paramsMap 请求参数
     */
    public void loadMyMenu(Map<String, Object> paramsMap) {
        // This is the only stream here that carries BaseResponseEntity instead of XBaseResponse.
        // Its lifecycle transformer and subscriber are typed to match, and the body is read with
        // parseEntity into a single DataContainerMyMenu.
        mModel.queryMenuStatus(paramsMap).subscribeOn(Schedulers.io())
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
                .compose(RxLifecycleUtils.<BaseResponseEntity>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity entity) {
                        if (entity == null) {
                            // A null response, a failed one or an exception is reported through
                            // showSaveError.
                            mRootView.showSaveError("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showSaveError(entity.getRespMsg());
                            } else {
                                mRootView.showSaveError("");
                            }
                        } else {
                            DataContainerMyMenu container = ResponseParser.parseEntity(entity, DataContainerMyMenu.class);
                            mRootView.showMyMenu(container);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showSaveError(t.getMessage());
                    }
                });
    }

    /**
     * 查询互联网医院信息
     */
    public void loadHospitalInfo(Map<String, Object> paramsMap, MedicalIndexDTO data) {
        // Calls queryMenuConfig and passes a successful NetHospital, together with data, to
        // showNetHospitalIndex. Every failure goes to showMenuError, which does not receive data.
        mModel.queryMenuConfig(paramsMap).subscribeOn(Schedulers.io())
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
                            mRootView.showMenuError("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showMenuError(entity.getRespMsg());
                            } else {
                                mRootView.showMenuError("");
                            }
                        } else {
                            NetHospitalEntity.NetHospital hospital = ResponseParser.parseObject(entity, NetHospitalEntity.NetHospital.class);
                            mRootView.showNetHospitalIndex(hospital,data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMenuError(t.getMessage());
                    }
                });
    }

    /**
     * 查询已订阅指标列表
     */
    public void loadMedicalIndexes(Map<String, Object> paramsMap) {
        // Runs with no loading indicator, because doOnSubscribe and doFinally are empty here.
        // Failures of any kind go to showMenuTip.
        mModel.queryMyMenu(paramsMap).subscribeOn(Schedulers.io())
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
                        if (entity == null) {
                            mRootView.showMenuTip("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showMenuTip(entity.getRespMsg());
                            } else {
                                mRootView.showMenuTip("");
                            }
                        } else {
                            // The whole parsed list is handed to showIndexList in one call; no
                            // filtering or sorting happens here.
                            ArrayList<MedicalIndexDTO> datas = ResponseParser.parseArrayList(entity, MedicalIndexDTO.class);
                            mRootView.showIndexList(datas);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Throwable.getMessage can be null, so showMenuTip must accept a null
                        // message.
                        mRootView.showMenuTip(t.getMessage());
                    }
                });
    }

    /**
     * Clears the injected fields after the base teardown; a load started after this would give
     * ErrorHandleSubscriber a null handler.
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
