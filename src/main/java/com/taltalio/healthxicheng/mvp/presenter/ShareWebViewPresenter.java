/*
 * Pairs the StubContractD model and view without making any requests. Dagger supplies the model
 * and view through the constructor and the error handler, application, app manager and image
 * loader through fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.StubContractD.StubContractDModel;
import com.taltalio.healthxicheng.contract.StubContractD.StubContractDView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShareWebViewPresenter extends BasePresenter<StubContractDModel, StubContractDView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application    application;
    @Inject
    com.jess.arms.integration.AppManager appManager;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @Inject
    public ShareWebViewPresenter(StubContractDModel model, StubContractDView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the injected references are cleared, so this presenter no
        // longer keeps them reachable.
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
