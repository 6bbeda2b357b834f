/*
 * Fills four fields of an existing MessageListPresenter: an RxErrorHandler, the Application, an
 * ImageLoader and an AppManager. The injector keeps one provider per value and, on each
 * injectMembers call, asks every provider once and hands the result to the matching public static
 * setter. Those setters can also be called directly to inject a single field.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageListPresenterMembersInjector implements MembersInjector<MessageListPresenter> {

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * Takes providers in the order handler, application, image loader, app manager, which differs
	 * from the field declarations. Distinct type arguments make a swapped call fail to compile.
	 */
	public MessageListPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public void injectMembers(MessageListPresenter instance) {
		// Order is error handler, application, image loader, app manager. A throwing provider ends
		// the call with the remaining fields untouched.
		injectErrorHandler(instance, errorHandlerProvider.get());
		injectApplication(instance, applicationProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectAppManager(instance, appManagerProvider.get());

	}

	public static MembersInjector<MessageListPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		return new MessageListPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider,
				appManagerProvider);
	}

	/**
	 * Direct field assignment requires MessageListPresenter to keep appManager non-private and
	 * under this name.
	 */
	public static void injectAppManager(MessageListPresenter instance, AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectImageLoader(MessageListPresenter instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectApplication(MessageListPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(MessageListPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}
}
