package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;
import com.taltalio.healthxicheng.mvp.model.entity.FaqCategory;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Loads the FAQ categories, and for a rich-text category its answers, for the common question
 * screen.
 */
@ActivityScope
public class CommonQuestionPresenter extends BasePresenter<FaqContract.Model, FaqContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public CommonQuestionPresenter(FaqContract.Model model, FaqContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * A failed or empty answer shows the empty view through showFaqError.
     */
    public void loadFaqCategories(Map<String, Object> params) {
        mModel.queryFaqCategory(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showFaqError("");
                        } else if (!entity.isSuccess()) {
                            mRootView.showFaqError(TextUtils.isEmpty(entity.getRespMsg()) ? "" : entity.getRespMsg());
                        } else {
                            mRootView.showFaqCategories(ResponseParser.parseArrayList(entity, FaqCategory.class));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showFaqError(t.getMessage());
                    }
                });
    }

    /**
     * The category name travels with the answers to the view; a failure only shows its message.
     */
    public void loadFaqsByCategory(Map<String, Object> params, final String cateName) {
        mModel.queryFaqList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showFaqMessage("");
                        } else if (!entity.isSuccess()) {
                            mRootView.showFaqMessage(TextUtils.isEmpty(entity.getRespMsg()) ? "" : entity.getRespMsg());
                        } else {
                            mRootView.showFaqList(ResponseParser.parseArrayList(entity, Faq.class), cateName);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showFaqMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
