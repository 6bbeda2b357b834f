package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractH;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 收银台. The screen sends its payment requests itself (PrescriptionRequest, pay channels); the
 * presenter only holds the injected dependencies and releases them in onDestroy.
 */
@com.jess.arms.di.scope.ActivityScope
public class CheckoutPresenter extends BasePresenter<EmptyContractH.Model, EmptyContractH.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public CheckoutPresenter(EmptyContractH.Model model, EmptyContractH.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
