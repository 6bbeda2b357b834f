/*
 * Holds the injected model, view and framework helpers for a screen whose presenter sends no
 * requests of its own. Its only behaviour is releasing those helpers when destroyed.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.StubContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ForgetLoginPwdPresenter extends BasePresenter<StubContract.StubContractModel, StubContract.StubContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ForgetLoginPwdPresenter(StubContract.StubContractModel model, StubContract.StubContractView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the four injected fields are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
