/*
 * Presenter with no request methods over the EmptyContractQ model and view: Dagger injects four
 * fields, and onDestroy releases them after the base teardown. Unlike its sibling presenters, the
 * class carries no scope annotation, so its constructor binding is unscoped.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractQ;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReceiveEhCardPresenter extends BasePresenter<EmptyContractQ.Model, EmptyContractQ.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public ReceiveEhCardPresenter(EmptyContractQ.Model model, EmptyContractQ.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
