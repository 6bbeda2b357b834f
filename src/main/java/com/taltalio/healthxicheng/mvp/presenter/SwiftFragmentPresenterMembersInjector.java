/*
 * Injects four values into fields of an existing SwiftFragmentPresenter: an RxErrorHandler, the
 * Application, an ImageLoader and an AppManager. One provider is held per value, and injectMembers
 * asks each once per call before passing the result to a public static setter. The static setters
 * can also be used alone to set a single field.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SwiftFragmentPresenterMembersInjector implements MembersInjector<SwiftFragmentPresenter> {

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * Providers come in as handler, application, image loader, app manager, unlike the field
	 * order. Their distinct types turn any swap into a compile error.
	 */
	public SwiftFragmentPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public void injectMembers(SwiftFragmentPresenter instance) {
		// Runs the setters in a fixed order. A provider that throws leaves the later fields unset
		// by this call.
		injectErrorHandler(instance, errorHandlerProvider.get());
		injectApplication(instance, applicationProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectAppManager(instance, appManagerProvider.get());

	}

	public static MembersInjector<SwiftFragmentPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		return new SwiftFragmentPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider,
				appManagerProvider);
	}

	/**
	 * Direct assignment means SwiftFragmentPresenter must keep appManager non-private and named as
	 * written.
	 */
	public static void injectAppManager(SwiftFragmentPresenter instance, AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectImageLoader(SwiftFragmentPresenter instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectApplication(SwiftFragmentPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(SwiftFragmentPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}
}
