package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.module.contract.password.SetPasswordModel;
import com.taltalio.healthxicheng.module.contract.password.SetPasswordView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This presenter holds only injected collaborators and sends no requests of its own. onDestroy
 * drops them after the base teardown so they do not outlive the view.
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordModel, SetPasswordView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application    application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader appManager;
    @Inject
    com.jess.arms.integration.AppManager imageLoader;

    @Inject
    public SetPasswordPresenter(SetPasswordModel model, SetPasswordView rootView) {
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
