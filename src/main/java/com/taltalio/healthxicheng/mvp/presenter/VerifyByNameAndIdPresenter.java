/*
 * Drives real-name verification screens: each public method sends one request through the
 * RealNameContract model and turns the reply into calls on the view. Every request runs on an io
 * thread, is retried once after a delay, hides loading when it ends, and is bound to the view's
 * lifecycle; all but loadRealNameVerifyResponse also show loading when they start. A null reply,
 * or one whose isSuccess() is false, goes to that method's error or message callback with the
 * response message or an empty string. A successful reply goes to a success callback, in most
 * methods after ResponseParser turns it into the entity the view expects. Request failures go
 * first to the injected RxErrorHandler and then to the same error callback with the exception
 * message.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AliFaceCertifyResultEntity;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyMethodEntity;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyResponseEntity;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.io.File;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VerifyByNameAndIdPresenter extends BasePresenter<RealNameContract.RealNameModel, RealNameContract.RealNameView> {
    /**
     * Set by field injection after the constructor runs; every subscriber below passes it to
     * ErrorHandleSubscriber so failures reach it before the view callback.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Constructor injection supplies the model and view, which the methods below use as mModel and
     * mRootView.
     */
    @Inject
    public VerifyByNameAndIdPresenter(RealNameContract.RealNameModel model, RealNameContract.RealNameView rootView) {
        super(model, rootView);
    }

    /**
     * Submits face result params through submitRealNameVerify; failures reach showFaceError, and
     * success reaches showFaceResult with a parsed AliFaceCertifyResultEntity.Param.
     */
    public void loadFaceResult(Map<String, Object> params) {
        // Order matters: the first subscribeOn puts the request on an io thread, while the later
        // subscribeOn(mainThread) sits below doOnSubscribe, so showLoading runs on the main
        // thread. observeOn then moves the result, hideLoading and the callbacks to the main
        // thread. RetryWithDelay(1, 2) resubscribes once after two seconds on failure, and because
        // it sits above doOnSubscribe a retry does not call showLoading again.
        mModel.submitRealNameVerify(params)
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
                        // doFinally runs after completion, error or disposal by the lifecycle
                        // binding, so loading is hidden even when the view ends the request early.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null reply is reported as an error with an empty string, the same
                        // value used when the server sends no message.
                        if (entity == null) {
                            mRootView.showFaceError("");
                            return;
                        }
                        // When isSuccess() is false, respMsg is passed on if it is non-empty;
                        // TextUtils.isEmpty treats null and "" alike, so both become an empty
                        // string.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showFaceError(entity.getRespMsg());
                            } else {
                                mRootView.showFaceError("");
                            }

                        } else {
                            // Only a successful reply is parsed; the view gets whatever
                            // ResponseParser returns for AliFaceCertifyResultEntity.Param.
                            AliFaceCertifyResultEntity.Param param = ResponseParser.parseObject(entity, AliFaceCertifyResultEntity.Param.class);
                            mRootView.showFaceResult(param);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the failure to the injected RxErrorHandler first;
                        // then the view gets the message, which Throwable.getMessage() can leave
                        // null.
                        super.onError(t);
                        mRootView.showFaceError(t.getMessage());
                    }
                });
    }


    /**
     * 获取人脸认证参数
     */
    public void loadFaceCertify(Map<String, Object> params) {
        // Same pipeline as loadFaceResult but through submitFaceResult; every failure, including
        // null and unsuccessful replies, goes to showFaceMessage.
        mModel.submitFaceResult(params)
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
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showFaceMessage("");
                            return;
                        }
                        if (!entity.isSuccess()) {

                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showFaceMessage(entity.getRespMsg());
                            } else {
                                mRootView.showFaceMessage("");
                            }

                        } else {
                            // A successful reply is parsed into AliFaceCertifyEntity.Param and
                            // handed to showFaceCertify.
                            AliFaceCertifyEntity.Param param = ResponseParser.parseObject(entity, AliFaceCertifyEntity.Param.class);
                            mRootView.showFaceCertify(param);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showFaceMessage(t.getMessage());
                    }
                });
    }

    /**
     * 获取实名认证方式
     */
    public void loadRealNameVerifyMethod(Map<String, Object> params) {
        // Same pipeline again, through fetchVerifyMethods; failures go to showVerifyError and
        // success to showVerifyMethods.
        mModel.fetchVerifyMethods(params)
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
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showVerifyError("");
                            return;
                        }
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showVerifyError(entity.getRespMsg());
                            } else {
                                mRootView.showVerifyError("");
                            }


                        } else {
                            // Parsed only after isSuccess() is true, so showVerifyMethods never
                            // receives a value from a failed reply.
                            RealNameVerifyMethodEntity.Param param = ResponseParser.parseObject(entity, RealNameVerifyMethodEntity.Param.class);

                            mRootView.showVerifyMethods(param);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showVerifyError(t.getMessage());
                    }
                });
    }

    /**
     * 上传用户头像
     */
    public void uploadAvatar(String filePath, String serviceId, String type) {
        // The path is not checked here; OkHttp reads the file only when the request body is
        // written, so a bad path surfaces through onError after the one retry.
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Sent as form field "name" with the file's own name as filename; serviceId and type are
        // not sent and are only handed back to showAvatar on success.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("name", file.getName(), requestFile);
        // Uses the same threading, retry and loading steps as the other methods; failures go to
        // showUploadError.
        mModel.uploadAvatar(body)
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
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showUploadError("");
                            return;
                        }
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showUploadError(entity.getRespMsg());
                            } else {
                                mRootView.showUploadError("");
                            }

                        } else {
                            AvatarEntity.Avatar avatar = ResponseParser.parseObject(entity, AvatarEntity.Avatar.class);
                            // The caller's serviceId and type are passed back unchanged with the
                            // parsed avatar, so the view can tell which upload this reply belongs
                            // to.
                            mRootView.showAvatar(avatar, serviceId, type);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showUploadError(t.getMessage());
                    }
                });
    }

    /**
     * 输入姓名、身份证号进行实名认证
     */
    public void verifyNameAndId(String userName, String userId) {
        // Unlike the other methods, this one builds its own request map: a fixed serviceId plus
        // the entered name, with userId sent under the key idNo.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.selfInputEhc");
        params.put("name", userName);
        params.put("idNo", userId);
        // Shares the pipeline of the other methods; every failure reaches showVerifyMessage.
        mModel.fetchFaceCertify(params)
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
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showVerifyMessage("");
                            return;
                        }
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showVerifyMessage(entity.getRespMsg());
                            } else {
                                mRootView.showVerifyMessage("");
                            }

                        } else {
                            // Success carries no parsed data; the view is given back the same name
                            // and ID that were sent.
                            mRootView.showRealNameStatus(userName, userId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showVerifyMessage(t.getMessage());
                    }
                });
    }

    /**
     * 获取实名信息
     */
    public void loadRealNameVerifyResponse(Map<String, Object> params) {
        // Uses the same fetchFaceCertify call as verifyNameAndId but with caller-supplied params,
        // and reports all failures through showNotice.
        mModel.fetchFaceCertify(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Nothing is shown when this request starts, unlike the other methods, yet
                    // hideLoading below still runs when it ends.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showNotice("");
                            return;
                        }
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showNotice(entity.getRespMsg());
                            } else {
                                mRootView.showNotice("");
                            }


                        } else {
                            // The successful reply is parsed into
                            // RealNameVerifyResponseEntity.Param for showVerifyResponse.
                            RealNameVerifyResponseEntity.Param response = ResponseParser.parseObject(entity, RealNameVerifyResponseEntity.Param.class);
                            mRootView.showVerifyResponse(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showNotice(t.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected framework objects are cleared so the
        // presenter no longer holds them once the view is gone.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
