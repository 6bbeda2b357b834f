/*
 * Presenter with no request methods: Dagger builds it from the EmptyContractN0 model and view and
 * fills four injected fields, and onDestroy clears them. The ActivityScope annotation keeps one
 * instance per scoped component.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractN0;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.ActivityScope
public class RealNameVerifyMethod2Presenter extends BasePresenter<EmptyContractN0.Model, EmptyContractN0.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public RealNameVerifyMethod2Presenter(EmptyContractN0.Model model, EmptyContractN0.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base class tears down first; the four injected references are dropped afterwards.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
