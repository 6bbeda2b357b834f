/*
 * Assigns an RxErrorHandler, the Application, an ImageLoader and an AppManager into fields of an
 * existing MinePresenter. injectMembers calls each held provider once and passes each result to a
 * public static setter. MinePresenterFactory uses the same setters after construction, so every
 * path writes the same four fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterMembersInjector implements MembersInjector<MinePresenter> {

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * The argument order (handler, application, image loader, app manager) is not the field order.
	 * Mismatched providers fail to compile because their type arguments differ.
	 */
	public MinePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public void injectMembers(MinePresenter instance) {
		// If any provider throws, the assignments after it do not happen.
		injectErrorHandler(instance, errorHandlerProvider.get());
		injectApplication(instance, applicationProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectAppManager(instance, appManagerProvider.get());

	}

	public static MembersInjector<MinePresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		return new MinePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider,
				appManagerProvider);
	}

	/**
	 * Writes the field directly, so MinePresenter must keep appManager accessible from this
	 * package under this name.
	 */
	public static void injectAppManager(MinePresenter instance, AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectImageLoader(MinePresenter instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectApplication(MinePresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(MinePresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}
}
