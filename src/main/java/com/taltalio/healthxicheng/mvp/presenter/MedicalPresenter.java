/*
 * Drives family-doctor and medical screens for a View2 view. Each public method sends the caller's
 * parameter map through one Model call and turns the reply into view callbacks. Every request uses
 * the same chain: network work on the io scheduler, one delayed retry, and binding to the view's
 * lifecycle. The subscriber then splits three ways: a null response, an unsuccessful response
 * whose respMsg is forwarded, or a successful one that ResponseParser converts into an entity for
 * the view. onDestroy releases the injected collaborators, so requests belong between injection
 * and destroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract.Model;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract.View2;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorInfo;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.OrgInfoEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Rows;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Model and View2 come from FamilyDoctorContract; BasePresenter's constructor stores them as
 * mModel and mRootView, which every request below uses.
 */
public class MedicalPresenter extends BasePresenter<Model, View2> {

    /**
     * Passed to every ErrorHandleSubscriber so failures also reach the app-wide RxErrorHandler; it
     * is null after onDestroy, so no request may start after that.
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
    public MedicalPresenter(Model model, View2 view) {
        super(model, view);
    }

    /**
     * Sends map through queryDoctorList. On success the payload is parsed as one
     * FamilyDoctorEntity.FamilyDoctor for showDoctorDetail; every failure path, including
     * transport errors, reports through showSignResult.
     */
    public void getFamilyDoctor(Map<String, Object> map) {
        // The first subscribeOn runs the network call on io, the later subscribeOn(mainThread)
        // only decides where doOnSubscribe runs, and observeOn delivers results on the main thread
        // so view calls are made there; RetryWithDelay(1, 2) resubscribes once, two seconds after
        // a failure, before onError is reached.
        mModel.queryDoctorList(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse info) {
                        // A null response is reported with an empty message instead of being
                        // parsed.
                        if (info == null) {
                            mRootView.showSignResult("");
                        } else {
                            // TextUtils.isEmpty treats null and "" alike, so a failed response
                            // without text yields an empty message either way.
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showSignResult(info.getRespMsg());
                                } else {
                                    mRootView.showSignResult("");
                                }
                            } else {
                                // parseObject maps the response payload onto the given class, and
                                // the result goes to the view as returned.
                                FamilyDoctorEntity.FamilyDoctor doctor = ResponseParser.parseObject(info, FamilyDoctorEntity.FamilyDoctor.class);
                                mRootView.showDoctorDetail(doctor);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the injected RxErrorHandler first;
                        // the view then gets getMessage(), which Java allows to be null.
                        super.onError(t);
                        mRootView.showSignResult(t.getMessage());
                    }
                });
    }

    /**
     * Sends map through queryDoctorDetail; on success a list of ServiceHeader goes to
     * showServiceList, and every failure path goes to showServiceError.
     */
    public void getServiceHeaders(Map<String, Object> map) {
        mModel.queryDoctorDetail(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity info) {
                        if (info == null) {
                            mRootView.showServiceError("");
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showServiceError(info.getRespMsg());
                                } else {
                                    mRootView.showServiceError("");
                                }
                            } else {
                                // The anonymous TypeToken subclass keeps the full generic type
                                // Rows<List<ServiceHeader>>, which erasure would otherwise lose,
                                // so the nested list can be built; parseRowsList returns the inner
                                // list.
                                List<ServiceHeader> headerList = ResponseParser.parseRowsList(info, new TypeToken<Rows<List<ServiceHeader>>>() {
                                }.getType());
                                mRootView.showServiceList(headerList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Transport and parse errors reach the same error callback as failed
                        // responses, so the view has one place to report service-list problems.
                        mRootView.showServiceError(t.getMessage());
                    }
                });
    }

    /**
     * Sends map through queryDoctorServices with showLoading on subscribe and hideLoading in
     * doFinally, which runs on success, error and disposal alike. Success parses a
     * FamilyDoctorInfo for showDoctorInfo; failures go to showSignError.
     */
    public void getFamilyDoctorInfo(Map<String, Object> map) {
        mModel.queryDoctorServices(map)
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
                        if (info == null) {
                            mRootView.showSignError("");
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showSignError(info.getRespMsg());
                                } else {
                                    mRootView.showSignError("");
                                }
                            } else {
                                FamilyDoctorInfo orgInfo = ResponseParser.parseObject(info, FamilyDoctorInfo.class);
                                mRootView.showDoctorInfo(orgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showSignError(t.getMessage());
                    }
                });
    }

    /**
     * Sends map through signFamilyDoctor and shows loading on subscribe. indexDTO and loginNo are
     * not sent; they are carried into the success callback and handed to the view together with
     * the session id from the response.
     */
    public void getHospitalIndex(Map<String, Object> map, MedicalIndexDTO indexDTO, String loginNo) {
        mModel.signFamilyDoctor(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse info) {
                        if (info == null) {
                            mRootView.showDoctorError("");
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showDoctorError(info.getRespMsg());
                                } else {
                                    mRootView.showDoctorError("");
                                }
                            } else {
                                NetHospitalEntity.NetHospital netHospital = ResponseParser.parseObject(info, NetHospitalEntity.NetHospital.class);
                                // Unlike the other methods, a successful response whose payload
                                // parses to null is treated as an error, since getIhpSessionId
                                // would otherwise be called on null.
                                if (netHospital == null) {
                                    mRootView.showDoctorError("");
                                } else {
                                    // For example, a payload carrying an ihpSessionId passes that
                                    // id, the caller's indexDTO and loginNo to showIndexResult.
                                    mRootView.showIndexResult(netHospital.getIhpSessionId(), indexDTO, loginNo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showDoctorError(t.getMessage());
                    }
                });
    }

    /**
     * Sends map through cancelSign with the loading indicator shown around the request. On success
     * an OrgInfoEntity.OrgInfo goes to showOrgInfo; null responses, failed responses and errors
     * all go to showCancelResult.
     */
    public void getOrgInfo(Map<String, Object> map) {
        mModel.cancelSign(map)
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
                        if (info == null) {
                            mRootView.showCancelResult("");
                        } else {
                            if (!info.isSuccess()) {
                                if (!TextUtils.isEmpty(info.getRespMsg())) {
                                    mRootView.showCancelResult(info.getRespMsg());
                                } else {
                                    mRootView.showCancelResult("");
                                }
                            } else {
                                OrgInfoEntity.OrgInfo orgInfo = ResponseParser.parseObject(info, OrgInfoEntity.OrgInfo.class);
                                mRootView.showOrgInfo(orgInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The global handler sees the error before the view reports its message
                        // through the cancel-result callback.
                        super.onError(t);
                        mRootView.showCancelResult(t.getMessage());
                    }
                });
    }

    /**
     * Runs BasePresenter teardown first, then drops the injected references. Request methods must
     * not run after this, because ErrorHandleSubscriber would then receive a null handler.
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
