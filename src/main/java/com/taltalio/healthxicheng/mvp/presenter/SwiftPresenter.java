package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.module.contract.swift.SwiftModel;
import com.taltalio.healthxicheng.module.contract.swift.SwiftView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This presenter only holds injected collaborators. onDestroy clears them after the base teardown
 * so none of them outlive the view.
 */
public class SwiftPresenter extends BasePresenter<SwiftModel, SwiftView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application    application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader appManager;
    @Inject
    com.jess.arms.integration.AppManager imageLoader;

    @Inject
    public SwiftPresenter(SwiftModel model, SwiftView rootView) {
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
