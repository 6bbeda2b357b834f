/*
 * Pairs the StubContractC model and view without issuing any requests. The constructor only hands
 * both to BasePresenter, and the other collaborators are field-injected after construction.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.StubContractC;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SetPasswordPresenter extends BasePresenter<StubContractC.StubContractCModel, StubContractC.StubContractCView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application    application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public SetPasswordPresenter(StubContractC.StubContractCModel model, StubContractC.StubContractCView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base teardown, so the destroyed presenter no
        // longer holds them.
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
