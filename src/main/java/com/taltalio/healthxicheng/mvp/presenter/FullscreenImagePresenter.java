/*
 * Joins the injected model and view and holds the usual framework helpers, but defines no
 * requests. Its only behaviour is releasing those helpers on destroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.StubContractB;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FullscreenImagePresenter extends BasePresenter<StubContractB.StubContractBModel, StubContractB.StubContractBView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Dagger calls this constructor and injects the four fields afterwards, so those fields are
     * still null inside the constructor.
     */
    @Inject
    public FullscreenImagePresenter(StubContractB.StubContractBModel model, StubContractB.StubContractBView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base class cleans up first, then the injected helpers are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
