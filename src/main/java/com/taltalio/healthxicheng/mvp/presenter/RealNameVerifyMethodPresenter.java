/*
 * Presenter with no request methods over the EmptyContractF model and view: Dagger injects four
 * fields, and onDestroy releases them. Being annotated with ActivityScope, it is created once per
 * scoped component.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractF;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.ActivityScope
public class RealNameVerifyMethodPresenter extends BasePresenter<EmptyContractF.Model, EmptyContractF.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public RealNameVerifyMethodPresenter(EmptyContractF.Model model, EmptyContractF.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Injected references are released only after the base-class teardown returns.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
