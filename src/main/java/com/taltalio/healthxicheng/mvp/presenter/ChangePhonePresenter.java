package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractO;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 更换手机号. The screen sends its requests itself; the presenter only holds the injected
 * dependencies and releases them in onDestroy.
 */
@com.jess.arms.di.scope.ActivityScope
public class ChangePhonePresenter
        extends BasePresenter<EmptyContractO.Model, EmptyContractO.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public ChangePhonePresenter(EmptyContractO.Model model, EmptyContractO.View2 rootView) {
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
