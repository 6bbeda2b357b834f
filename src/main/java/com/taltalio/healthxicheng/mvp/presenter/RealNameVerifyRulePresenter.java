/*
 * Presenter with no request methods for the EmptyContractP model and view; Dagger fills its four
 * fields and onDestroy clears them again. ActivityScope makes Dagger reuse a single instance
 * within a scoped component.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractP;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.ActivityScope
public class RealNameVerifyRulePresenter extends BasePresenter<EmptyContractP.Model, EmptyContractP.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public RealNameVerifyRulePresenter(EmptyContractP.Model model, EmptyContractP.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown comes first, then the four injected references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
