/*
 * Drives an account screen through three server calls that share one pattern. Each call runs on an
 * I/O thread and is retried once after a 2-second delay. It shows the loading indicator on
 * subscription, hides it when the stream ends and is disposed with the view's lifecycle.
 * uploadAvatar wraps a local file as a multipart part and shows the returned avatar. loadLoginInfo
 * and updateAccountInfo send a parameter map, and each method routes server failures and
 * exceptions to its own view method.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.PersonalInfoContract;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@com.jess.arms.di.scope.ActivityScope
public class AccountInfoPresenter extends BasePresenter<PersonalInfoContract.Model, PersonalInfoContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public AccountInfoPresenter(PersonalInfoContract.Model model, PersonalInfoContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * path is turned into a File without checking that it exists; OkHttp reads the file only when
     * the request body is written, so a problem with it would surface as an error in the stream.
     */
    public void uploadAvatar(String path) {
        File file = new File(path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part goes out under the form field "name" with the file's own name as filename, so a
        // path ending in /avatar.jpg is uploaded as avatar.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("name", file.getName(), photoRequestBody);
        // The second subscribeOn affects only doOnSubscribe, so showLoading runs on the main
        // thread while the upload stays on Schedulers.io().
        mModel.uploadAvatar(part)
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
                        // A null reply and a failure with an empty message both pass an empty
                        // string; a non-empty server message is shown as is.
                        if(entity == null){
                            mRootView.showErrorMessage("");
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showErrorMessage(entity.getRespMsg());
                            }else{
                                mRootView.showErrorMessage("");
                            }
                        }else{
                            // The reply body is parsed into an AvatarEntity.Avatar only on
                            // success.
                            AvatarEntity.Avatar data = ResponseParser.parseObject(entity, AvatarEntity.Avatar.class);
                            mRootView.showAvatar(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The injected RxErrorHandler sees the error first through the base call,
                        // then the view gets the exception's message.
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    /**
     * Drops the injected helpers after the base cleanup; the request methods pass errorHandler to
     * their subscribers, so they rely on being called before this.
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
     * Sends params through the model's updateInfo call; on success the reply is parsed into a
     * LoginVO for showLoginInfo, otherwise the server message or an empty string goes to showTip.
     */
    public void loadLoginInfo(Map<String, Object> params) {
        mModel.updateInfo(params)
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
                        if(entity == null){
                            mRootView.showTip("");
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showTip(entity.getRespMsg());
                            }else{
                                mRootView.showTip("");
                            }
                        }else{
                            LoginVO data = ResponseParser.parseObject(entity, LoginVO.class);
                            mRootView.showLoginInfo(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Exceptions, after the error handler has seen them, reach showTip just
                        // like server failures.
                        mRootView.showTip(t.getMessage());
                    }
                });
    }

    /**
     * Sends params through the model's queryInfo call. A successful reply is not parsed and only
     * dismisses the view's dialog, while failure paths report through showUpdateError.
     */
    public void updateAccountInfo(Map<String, Object> params) {
        mModel.queryInfo(params)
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
                        if(entity == null){
                            mRootView.showUpdateError("");
                        }else if(!entity.isSuccess()){
                            if(!TextUtils.isEmpty(entity.getRespMsg())){
                                mRootView.showUpdateError(entity.getRespMsg());
                            }else{
                                mRootView.showUpdateError("");
                            }
                        }else{
                            mRootView.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Exceptions reach showUpdateError, so the view gets the same method for
                        // server and transport failures.
                        mRootView.showUpdateError(t.getMessage());
                    }
                });
    }

}
