/*
 * Pairs the StubContractE model and view and makes no requests. The constructor only forwards both
 * to BasePresenter, while the error handler, application, app manager and image loader arrive by
 * field injection.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.StubContractE.StubContractEModel;
import com.taltalio.healthxicheng.contract.StubContractE.StubContractEView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SwiftPresenter extends BasePresenter<StubContractEModel, StubContractEView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application    application;
    @Inject
    com.jess.arms.integration.AppManager appManager;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @Inject
    public SwiftPresenter(StubContractEModel model, StubContractEView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references on destroy keeps the presenter from holding them after its
        // view is gone.
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }


}
