/*
 * Writes four shared dependencies (an RxErrorHandler, the Application, an ImageLoader and an
 * AppManager) straight into fields of an existing ConfirmationInfoPresenter. An injector instance
 * holds a provider for each and asks each one once per injectMembers call.
 * ConfirmationInfoPresenterFactory also calls the public static setters directly, so both paths
 * write the same fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConfirmationInfoPresenterMembersInjector implements MembersInjector<ConfirmationInfoPresenter> {

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * The parameter order (handler, application, image loader, app manager) differs from the order
	 * of the field declarations. Swapped arguments fail to compile because each provider has a
	 * different type argument.
	 */
	public ConfirmationInfoPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public void injectMembers(ConfirmationInfoPresenter instance) {
		// If a provider throws, injection stops there, and the fields after it keep whatever value
		// they had before.
		injectErrorHandler(instance, errorHandlerProvider.get());
		injectApplication(instance, applicationProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectAppManager(instance, appManagerProvider.get());

	}

	public static MembersInjector<ConfirmationInfoPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		return new ConfirmationInfoPresenterMembersInjector(errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	/**
	 * Assigns the field directly, so ConfirmationInfoPresenter must keep appManager visible within
	 * this package. Making it private or renaming it breaks this method.
	 */
	public static void injectAppManager(ConfirmationInfoPresenter instance, AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectImageLoader(ConfirmationInfoPresenter instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectApplication(ConfirmationInfoPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(ConfirmationInfoPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}
}
