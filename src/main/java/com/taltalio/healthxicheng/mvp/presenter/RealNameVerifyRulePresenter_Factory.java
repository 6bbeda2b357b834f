/*
 * Creates RealNameVerifyRulePresenter objects whose model and view are typed by EmptyContractP.
 * The six providers are kept as they are given. Each get() passes them to provideInstance, which
 * constructs the presenter from the model and view and then fills the remaining four fields
 * through RealNameVerifyRulePresenter_MembersInjector's static setters. get() is declared after
 * the static methods, but Java member order has no effect on behavior. newInstance() gives a
 * presenter with only the constructor's work done.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractP;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyRulePresenter_Factory implements Factory<RealNameVerifyRulePresenter> {
    private final Provider<EmptyContractP.Model> modelProvider;

    private final Provider<EmptyContractP.View2> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only assigns the providers. No value is fetched until provideInstance runs, so the
     * presenter's dependencies are looked up per build, not at factory creation.
     */
    public RealNameVerifyRulePresenter_Factory(Provider<EmptyContractP.Model> modelProvider,
                                               Provider<EmptyContractP.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                               Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                               Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static shortcut with the same parameters and order as the constructor, returning a new
     * factory each time it is called.
     */
    public static RealNameVerifyRulePresenter_Factory create(Provider<EmptyContractP.Model> modelProvider,
                                                             Provider<EmptyContractP.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                             Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                                             Provider<AppManager> appManagerProvider) {
        return new RealNameVerifyRulePresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Skips member injection, so the error handler, application, ImageLoader and AppManager remain
     * unset on the result.
     */
    public static RealNameVerifyRulePresenter newInstance(EmptyContractP.Model model, EmptyContractP.View2 rootView) {
        return new RealNameVerifyRulePresenter(model, rootView);
    }

    public static RealNameVerifyRulePresenter provideInstance(Provider<EmptyContractP.Model> modelProvider,
                                                              Provider<EmptyContractP.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                              Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                                              Provider<AppManager> appManagerProvider) {
        // Each provider's get() is called exactly once per presenter. The constructor takes model
        // and view, then the injector writes the error handler, application, ImageLoader and AppManager, in that
        // order.
        RealNameVerifyRulePresenter instance = new RealNameVerifyRulePresenter(modelProvider.get(), rootViewProvider.get());
        RealNameVerifyRulePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        RealNameVerifyRulePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
        RealNameVerifyRulePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        RealNameVerifyRulePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Each call builds a new presenter. For example, two calls yield two objects and call get()
     * twice on every one of the six providers.
     */
    @Override
    public RealNameVerifyRulePresenter get() {
        return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
