/*
 * Builds HealthInfoPresenter objects for Dagger from six providers. Each get() takes a
 * HealthInfoModel2 and a HealthInfoView for the constructor. It then pulls the error handler,
 * application, image loader and app manager and stores them through the static setters of
 * HealthInfoPresenterMembersInjector. No instance is cached, so repeated get() calls give separate
 * presenters and call every provider again.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.HealthInfoContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HealthInfoPresenterFactory implements Factory<HealthInfoPresenter> {

	/**
	 * Gives the model passed first to the constructor. The following provider gives the
	 * HealthInfoView passed second.
	 */
	private final Provider<HealthInfoContract.HealthInfoModel2> modelProvider;

	private final Provider<HealthInfoContract.HealthInfoView> rootViewProvider;

	/**
	 * This and the next three providers are used only for field assignment after the constructor
	 * returns.
	 */
	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	public HealthInfoPresenterFactory(Provider<HealthInfoContract.HealthInfoModel2> modelProvider,
			Provider<HealthInfoContract.HealthInfoView> rootViewProvider,
			Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
		super();
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public HealthInfoPresenter get() {
		// Uses the same static path that other callers can use without a factory instance.
		return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static HealthInfoPresenterFactory create(Provider<HealthInfoContract.HealthInfoModel2> modelProvider,
			Provider<HealthInfoContract.HealthInfoView> rootViewProvider,
			Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
		// Only stores the six providers; none is called until get() runs.
		return new HealthInfoPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider);
	}

	public static HealthInfoPresenter provideInstance(Provider<HealthInfoContract.HealthInfoModel2> modelProvider,
			Provider<HealthInfoContract.HealthInfoView> rootViewProvider,
			Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
		// The four fields below are not yet set by this code while the constructor executes, so
		// the constructor cannot use them.
		HealthInfoPresenter instance = new HealthInfoPresenter(modelProvider.get(), rootViewProvider.get());
		HealthInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		HealthInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		HealthInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		// injectAppManager stores this AppManager in the presenter's cacheManager field, not in a
		// field named appManager.
		HealthInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

	/**
	 * Only the constructor runs here, so the error handler, application, image loader and
	 * cacheManager fields are not assigned by this method.
	 */
	public static HealthInfoPresenter newInstance(HealthInfoContract.HealthInfoModel2 model,
			HealthInfoContract.HealthInfoView rootView) {
		return new HealthInfoPresenter(model, rootView);
	}
}
