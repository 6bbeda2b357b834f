/*
 * Holds the EmptyContractA model and view and four injected helpers. It sends no requests and
 * clears the helpers in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.taltalio.healthxicheng.contract.EmptyContractA;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class IdentifyCodePresenter extends BasePresenter<EmptyContractA.Model, EmptyContractA.View2> {

    @Inject
    RxErrorHandler errorHandler;// 用于处理 RxJava 错误的管理类
    @Inject
    Application application;// 全局的上下文
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;


    /**
     * Dagger builds it with the contract's model and view and fills the injected fields afterward.
     */
    @Inject
    public IdentifyCodePresenter(EmptyContractA.Model model, EmptyContractA.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
