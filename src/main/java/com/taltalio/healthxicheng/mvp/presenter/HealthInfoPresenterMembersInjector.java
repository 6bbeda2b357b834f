/*
 * Assigns an RxErrorHandler, the Application, an ImageLoader and an AppManager into fields of a
 * HealthInfoPresenter that already exists. injectMembers asks each held provider once and passes
 * the value to a public static setter. HealthInfoPresenterFactory calls the same setters, so both
 * paths produce the same field values.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HealthInfoPresenterMembersInjector implements MembersInjector<HealthInfoPresenter> {

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * Parameters arrive as handler, application, image loader, app manager, unlike the field order
	 * above. Each provider type is distinct, so a swap is a compile error.
	 */
	public HealthInfoPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public void injectMembers(HealthInfoPresenter instance) {
		// An exception from any provider halts the sequence, so later fields are left as they
		// were.
		injectErrorHandler(instance, errorHandlerProvider.get());
		injectApplication(instance, applicationProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectAppManager(instance, appManagerProvider.get());

	}

	public static MembersInjector<HealthInfoPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		return new HealthInfoPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider,
				appManagerProvider);
	}

	/**
	 * Unlike the setters for the other presenters here, this one writes the AppManager to
	 * cacheManager. Renaming that field or making it private breaks this line and the factory that
	 * calls it.
	 */
	public static void injectAppManager(HealthInfoPresenter instance, AppManager appManager) {
		instance.cacheManager = appManager;
	}

	public static void injectImageLoader(HealthInfoPresenter instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectApplication(HealthInfoPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(HealthInfoPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}
}
