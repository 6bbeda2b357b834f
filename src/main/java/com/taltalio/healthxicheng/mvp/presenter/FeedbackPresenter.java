/*
 * Drives a feedback form that can carry pictures. uploadPictures sends the chosen images and
 * passes the returned image URLs to the view. submitFeedback sends the form parameters and reports
 * success or failure. The two methods are independent Rx chains of the same shape: each runs on an
 * IO thread with one delayed retry, delivers on the main thread and is tied to the view's
 * lifecycle. Upload failures go to showPictureError and submission failures to showUploadError, so
 * the view can tell them apart.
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
import com.taltalio.healthxicheng.mvp.model.entity.AvatarEntity;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImage;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImageUrl;
import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class FeedbackPresenter extends BasePresenter<PictureUploadContract.Model, PictureUploadContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FeedbackPresenter(PictureUploadContract.Model model, PictureUploadContract.View2 rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * params goes to the model exactly as given; this method adds no fields and checks none.
     */
    public void submitFeedback(Map<String, Object> params) {
        // Request work happens on the IO scheduler. Results come back on the main thread through
        // observeOn. One retry follows a two-second delay.
        mModel.submitPictureInfo(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, after an error, or when the lifecycle
                    // binding disposes the chain, so hideLoading is called on each of these exits.
                    mRootView.hideLoading();

                })
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response counts as a failed submission and is reported with an
                        // empty message.
                        if (entity == null) {
                            mRootView.showUploadError("");
                            return;
                        }
                        // The server's respMsg is shown when it has text; otherwise an empty
                        // message is passed to showUploadError.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showUploadError(entity.getRespMsg());
                            } else {
                                mRootView.showUploadError("");
                            }
                            return;
                        }

                        // A success flag alone is not enough: the payload must also parse to a
                        // non-null AvatarEntity.Avatar before showUploadSuccess is called.
                        AvatarEntity.Avatar picture = ResponseParser.parseObject(entity, AvatarEntity.Avatar.class);

                        if (picture == null) {
                            mRootView.showUploadError("");
                        } else {
                            mRootView.showUploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxErrorHandler sees the throwable first, then the view gets its message,
                        // which may be null.
                        super.onError(t);
                        mRootView.showUploadError(t.getMessage());
                    }
                });

    }

    /**
     * The whole image list goes in one model call. Each response yields one showImageUrls or one
     * showPictureError call, and request errors go through onError.
     */
    public void uploadPictures(List<PictureImage> imagePathList) {
        mModel.uploadPictures(imagePathList)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> {


                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {


                })
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response is reported through showPictureError with an empty
                        // message.
                        if (entity == null) {
                            mRootView.showPictureError("");
                            return;
                        }
                        // A failed response shows its respMsg when it has text, and otherwise an
                        // empty message.
                        if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showPictureError(entity.getRespMsg());
                            } else {
                                mRootView.showPictureError("");
                            }
                            return;
                        }

                        // The same response is parsed twice. First it is read as
                        // AvatarEntity.Avatar, used only as a non-null check. Then it is read as
                        // PictureImageUrl to get the URL list. If either parse returns null, the
                        // result is showPictureError with an empty message.
                        AvatarEntity.Avatar picture = ResponseParser.parseObject(entity, AvatarEntity.Avatar.class);

                        if (picture == null) {
                            mRootView.showPictureError("");
                        } else {
                            PictureImageUrl urls = ResponseParser.parseObject(entity, PictureImageUrl.class);
                            if (urls == null) {
                                mRootView.showPictureError("");
                            } else {
                                // The list from getLstElements() is passed on unchanged; it is not
                                // checked for null or for being empty.
                                mRootView.showImageUrls(urls.getLstElements());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler processes the throwable before the view shows its
                        // possibly null message.
                        super.onError(t);
                        mRootView.showPictureError(t.getMessage());
                    }
                });
    }
}
