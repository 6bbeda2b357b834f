package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Loads one page of a category's questions. The view shows and hides its own loading dialog.
 */
@ActivityScope
public class CommonQuestionListPresenter extends BasePresenter<FaqListContract.Model, FaqListContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public CommonQuestionListPresenter(FaqListContract.Model model, FaqListContract.View2 rootView) {
        super(model, rootView);
    }

    public void loadFaqList(Map<String, Object> params) {
        mModel.queryHotFaq(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity == null) {
                            mRootView.showHotFaqError("");
                        } else if (!entity.isSuccess()) {
                            mRootView.showHotFaqError(TextUtils.isEmpty(entity.getRespMsg()) ? "" : entity.getRespMsg());
                        } else {
                            mRootView.showHotFaqList(ResponseParser.parseArrayList(entity, Faq.class));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showHotFaqError(t.getMessage());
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
