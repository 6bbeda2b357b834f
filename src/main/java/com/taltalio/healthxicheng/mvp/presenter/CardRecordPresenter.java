/*
 * Wires an EmptyContractD model and view into BasePresenter and holds the injected helpers. It
 * starts no requests of its own and only releases those helpers in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractD;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CardRecordPresenter extends BasePresenter<EmptyContractD.Model, EmptyContractD.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public CardRecordPresenter(EmptyContractD.Model model, EmptyContractD.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The injected fields are cleared only after super.onDestroy() has run its base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
