/*
 * Runs the home screen's network loads: each public method takes a request map from the view,
 * calls one model stream and turns the response into view callbacks. Every method builds the same
 * RxJava chain. The model call is subscribed on the io scheduler and retried once after a delay.
 * Hooks and results run on the main thread, and disposal is tied to the view's lifecycle. The
 * methods differ only in the model call, in how ResponseParser reads a successful body, and in
 * which view methods receive success and failure. A failure takes one of three forms: a null
 * response, a response whose isSuccess is false, or an error thrown after the retry.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Children;
import com.taltalio.healthxicheng.mvp.model.entity.Data;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoPro;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.NoticeEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Rows;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.util.ResponseParser;

import app.cache.ToastUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 功能： 首页 P 层
 */
public class HomePagePresenter extends BasePresenter<HomeContract.HomeModel, HomeContract.HomeView> {

    /**
     * Dagger fills these four fields after the injected constructor returns, so none of them is
     * set while the constructor runs; errorHandler is the one each load method hands to its
     * ErrorHandleSubscriber.
     */
    @Inject
    RxErrorHandler errorHandler;// 用于处理 RxJava 错误的管理类
    @Inject
    Application application;// 全局的上下文
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;


    /**
     * Dagger supplies the model and view, and the base class keeps them as mModel and mRootView,
     * which every load method reads when it runs.
     */
    @Inject
    public HomePagePresenter(HomeContract.HomeModel model, HomeContract.HomeView rootView) {
        super(model, rootView);
    }

    /**
     * 加载家庭医生
     */
    public void loadFamilyDoctor(Map<String, Object> request, final MedicalIndexDTO item) {
        // The model call is fetchNetHospitals, and item is passed through untouched to whichever
        // callback fires, so the view can tell which medical index a reply belongs to. The first
        // subscribeOn puts the model call on the io scheduler; the later subscribeOn(mainThread)
        // only moves the doOnSubscribe hook onto the main thread, where showLoading may touch the
        // view. retryWhen sits upstream of doOnSubscribe, so its one retry resubscribes only the
        // model call and showLoading is not called a second time.
        mModel.fetchNetHospitals(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // These two hooks call showLoading and hideLoading on the view. Most other load methods
                        // leave both hooks empty.
                        mRootView.showLoading();
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after completion, after an error, or when the lifecycle
                        // binding disposes the chain, so the loading state is cleared on every
                        // exit of this call.
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null body and a rejected body with a blank respMsg both show an empty
                        // string; a rejected body with text shows that text, so the view always
                        // gets a non-null message on these two paths.
                        if (entity == null) {
                            mRootView.showIndexDetailText("", item);
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showIndexDetailText(entity.getRespMsg(), item);
                                } else {
                                    mRootView.showIndexDetailText("", item);
                                }
                            } else {
                                // Only a successful body is parsed, here as a single FamilyDoctor
                                // object, which goes to the view together with the tapped item.
                                FamilyDoctorEntity.FamilyDoctor familyDoctor = ResponseParser.parseObject(entity, FamilyDoctorEntity.FamilyDoctor.class);
                                mRootView.showFamilyDoctor(familyDoctor, item);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to RxErrorHandler first; the view then
                        // gets getMessage(), which is null for an exception created without a
                        // message.
                        super.onError(t);
                        mRootView.showIndexDetailText(t.getMessage(), item);
                    }
                });
    }

    /**
     * 加载热线电话，工作时间
     */
    public void loadHotlineInfo(Map<String, Object> request) {
        // The model call is fetchMedicalIndexes. Unlike the other loads, a null or rejected body
        // here has no effect at all, and the view hears nothing about the failure.
        mModel.fetchMedicalIndexes(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // Only a non-null successful body reaches the loop; its entries are read
                        // as Dictionary rows and matched by their type string.
                        if (entity != null && entity.isSuccess()) {
                            List<Dictionary> dictionaryList = ResponseParser.parseArrayList(entity, Dictionary.class);
                            for (int i = 0; i < dictionaryList.size(); i++) {
                                // For a hotline entry, a blank name means the value is the phone
                                // number. A name containing 时间 makes the entry a remark built as
                                // name, a space, then value: name 工作时间 with value 9:00-17:00 gives
                                // 工作时间 9:00-17:00. Any other name also sets the phone. A later
                                // matching entry calls the same setter again.
                                if (TextUtils.equals(dictionaryList.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                                    if (StringUtils2.isEmpty(dictionaryList.get(i).getName())) {
                                        ToastUtils2.setTechSupportPhone(dictionaryList.get(i).getValue());
                                    } else {
                                        if (dictionaryList.get(i).getName().contains("时间")) {
                                            ToastUtils2.setTechSupportPhoneRemark(dictionaryList.get(i).getName() + " " + dictionaryList.get(i).getValue());
                                        } else {
                                            ToastUtils2.setTechSupportPhone(dictionaryList.get(i).getValue());
                                        }
                                    }
                                } else if (TextUtils.equals(dictionaryList.get(i).getType(), "HOME_PAGE_MSG")) {
                                    // Each HOME_PAGE_MSG entry triggers its own call, so several
                                    // such entries mean several calls in list order.
                                    mRootView.showHomePageMessage(dictionaryList.get(i).getValue());
                                }
                            }
                            // This runs after the whole list even when no row matched. The view
                            // should therefore read ToastUtils2 rather than assume both values were
                            // set.
                            mRootView.showEmptyState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A thrown error goes only to the error handler; no view method is called
                        // on this path.
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载未读消息
     */
    public void loadUnreadNotices(Map<String, Object> parameters) {
        // A successful response that parses to null still counts as failure. showBadgeCount only
        // ever receives a count from a parsed list.
        mModel.fetchHealthInfoDetail(parameters).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // The model call is fetchHealthInfoDetail. Every failure form, thrown
                        // errors included, ends in showSavedMessage, so that one callback carries
                        // both server text and exception text.
                        if (entity == null) {
                            mRootView.showSavedMessage("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showSavedMessage(entity.getRespMsg());
                                } else {
                                    mRootView.showSavedMessage("");
                                }
                            } else {
                                // The body is read as one NoticeList object, and only its not-read
                                // count is passed on.
                                NoticeEntity.NoticeList noticeList = ResponseParser.parseObject(entity, NoticeEntity.NoticeList.class);
                                if (noticeList == null) {
                                    mRootView.showSavedMessage("");
                                } else {
                                    mRootView.showBadgeCount(noticeList.getNotRead());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showSavedMessage(t.getMessage());
                    }
                });
    }

    public void loadMedicalIndexes(Map<String, Object> request) {
        // Missing or rejected responses go to showLoadError, but thrown errors go to
        // showErrorMessage, so the view must handle both callbacks.
        mModel.fetchServiceList(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // The model call is fetchServiceList; a null body reports an empty string
                        // through showLoadError.
                        if (entity == null) {
                            mRootView.showLoadError("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showLoadError(entity.getRespMsg());
                                } else {
                                    mRootView.showLoadError("");
                                }
                            } else {
                                // The parsed list is passed on exactly as ResponseParser returns
                                // it, with no empty check, so an empty result still reaches
                                // showMedicalIndexes.
                                ArrayList<MedicalIndexDTO> medicalIndexes = ResponseParser.parseArrayList(entity, MedicalIndexDTO.class);
                                mRootView.showMedicalIndexes(medicalIndexes);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    public void loadServiceHeaders(Map<String, Object> request) {
        // The model call is fetchUserInfo. This chain and the one in loadChildrenIndexes receive
        // BaseResponseEntity rather than XBaseResponse, and their payload is read through a
        // generic Type instead of a class literal.
        mModel.fetchUserInfo(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity entity) {
                        // Every failure form, thrown errors included, ends in showNotice with the
                        // same empty-string fallback as the other loads.
                        if (entity == null) {
                            mRootView.showNotice("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showNotice(entity.getRespMsg());
                                } else {
                                    mRootView.showNotice("");
                                }
                            } else {
                                // An anonymous TypeToken subclass keeps the full generic type
                                // Rows<List<ServiceHeader>> at run time, which a class literal
                                // cannot carry because of erasure; parseRowsList uses it and
                                // returns the List<ServiceHeader> handed to the view.
                                Type type = new TypeToken<Rows<List<ServiceHeader>>>() {
                                }.getType();
                                List<ServiceHeader> serviceHeaders = ResponseParser.parseRowsList(entity, type);
                                mRootView.showServiceHeaders(serviceHeaders);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showNotice(t.getMessage());
                    }
                });
    }

    /**
     * 加载健康资讯
     */
    public void loadHealthInfo(Map<String, Object> request) {
        // The model call is fetchHealthInfoPro, and every failure form routes to showFailure.
        mModel.fetchHealthInfoPro(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showFailure("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showFailure(entity.getRespMsg());
                                } else {
                                    mRootView.showFailure("");
                                }
                            } else {
                                // The body is parsed as a single HealthInfoPro object, not as a
                                // list, and is handed to the view as returned.
                                HealthInfoPro healthInfoProList = ResponseParser.parseObject(entity, HealthInfoPro.class);
                                mRootView.showHealthInfo(healthInfoProList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showFailure(t.getMessage());
                    }
                });
    }

    public void loadChildrenIndexes(Map<String, Object> request) {
        // The model call is fetchConfig, and every failure form reports through showWarning.
        mModel.fetchConfig(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseResponseEntity entity) {
                        if (entity == null) {
                            mRootView.showWarning("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showWarning(entity.getRespMsg());
                                } else {
                                    mRootView.showWarning("");
                                }
                            } else {
                                // The nested token describes a body wrapped twice, in Data and
                                // then in Children; parseChildrenList uses it and returns the
                                // inner List<MedicalIndexDTO>.
                                Type type = new TypeToken<Data<Children<List<MedicalIndexDTO>>>>() {
                                }.getType();
                                List<MedicalIndexDTO> medicalIndexDTOData = ResponseParser.parseChildrenList(entity, type);
                                mRootView.showMedicalIndexList(medicalIndexDTOData);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showWarning(t.getMessage());
                    }
                });
    }

    public void openNetHospital(Map<String, Object> request, final MedicalIndexDTO item) {
        // The model call is fetchFamilyDoctors, and item is carried through to the success
        // callback. All failures, including a body that parses to null, report through
        // showErrorMessage.
        mModel.fetchFamilyDoctors(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null body, a rejected body with a blank respMsg, and a null parse
                        // result all produce showErrorMessage with an empty string.
                        if (entity == null) {
                            mRootView.showErrorMessage("");
                        } else {
                            if (!entity.isSuccess()) {
                                if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                    mRootView.showErrorMessage(entity.getRespMsg());
                                } else {
                                    mRootView.showErrorMessage("");
                                }
                            } else {
                                NetHospitalEntity.NetHospital netHospital = ResponseParser.parseObject(entity, NetHospitalEntity.NetHospital.class);
                                if (netHospital == null) {
                                    mRootView.showErrorMessage("");
                                } else {
                                    // Only the session id from the parsed NetHospital reaches the
                                    // view, paired with the tapped item.
                                    mRootView.showIndexDetail(netHospital.getIhpSessionId(), item);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the four injected references are cleared, so a
        // presenter kept alive after its view is gone holds none of them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
