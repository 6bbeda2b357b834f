/*
 * Presenter for a screen that makes no requests. It only receives the EmptyContractE model and
 * view by injection and releases its injected helpers when destroyed.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractE;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scoped to the activity component, so one instance serves the whole screen.
 */
@com.jess.arms.di.scope.ActivityScope
public class LogoffAccountPresenter
        extends BasePresenter<EmptyContractE.Model, EmptyContractE.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public LogoffAccountPresenter(EmptyContractE.Model model, EmptyContractE.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then clears the injected fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
