/*
 * Assigns the four framework fields of a RealNameVerifyRulePresenter after construction: an
 * RxErrorHandler, the Application, an ImageLoader and an AppManager. An injector instance keeps
 * four providers and, on each injectMembers call, takes one value from each and hands it to the
 * matching static setter. RealNameVerifyRulePresenter_Factory calls those setters directly with
 * values it has already fetched. Since the writes happen from this class, the presenter's fields
 * must be visible within the package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyRulePresenter_MembersInjector implements MembersInjector<RealNameVerifyRulePresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without invoking them; a null provider goes unnoticed here and fails
     * with a NullPointerException inside injectMembers.
     */
    public RealNameVerifyRulePresenter_MembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
                                                       Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
                                                       Provider<AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Returns the injector through its MembersInjector interface. It takes the providers in the
     * same order the fields are later injected.
     */
    public static MembersInjector<RealNameVerifyRulePresenter> create(
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new RealNameVerifyRulePresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Queries each provider once, in declaration order. A repeated call on the same presenter
     * replaces all four fields with fresh provider results.
     */
    @Override
    public void injectMembers(RealNameVerifyRulePresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    /**
     * Direct assignment with no check; a null handler is stored as given.
     */
    public static void injectErrorHandler(RealNameVerifyRulePresenter instance,
                                          RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(RealNameVerifyRulePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(RealNameVerifyRulePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Like the other setters, this replaces any AppManager the presenter held before.
     */
    public static void injectAppManager(RealNameVerifyRulePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
