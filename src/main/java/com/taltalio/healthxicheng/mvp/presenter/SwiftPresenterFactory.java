/*
 * Builds SwiftPresenter objects for Dagger. The constructor receives a StubContractEModel and a
 * StubContractEView from two providers. The error handler, application, image loader and app
 * manager are then written to fields through the static setters of SwiftPresenterMembersInjector.
 * Every get() makes a new presenter and calls every provider once; no result is kept.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContractE;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SwiftPresenterFactory implements Factory<SwiftPresenter> {

	/**
	 * Provides the model given first to the constructor. The next field provides the
	 * StubContractEView given second.
	 */
	private final Provider<StubContractE.StubContractEModel> modelProvider;

	private final Provider<StubContractE.StubContractEView> rootViewProvider;

	/**
	 * This provider and the three after it supply values injected into fields, not constructor
	 * arguments.
	 */
	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	public SwiftPresenterFactory(Provider<StubContractE.StubContractEModel> modelProvider,
			Provider<StubContractE.StubContractEView> rootViewProvider,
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
	public SwiftPresenter get() {
		// Routes through the static builder so instance and static creation stay identical.
		return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static SwiftPresenterFactory create(Provider<StubContractE.StubContractEModel> modelProvider,
			Provider<StubContractE.StubContractEView> rootViewProvider,
			Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
		// Keeps the providers only; none is invoked until get() runs.
		return new SwiftPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static SwiftPresenter provideInstance(Provider<StubContractE.StubContractEModel> modelProvider,
			Provider<StubContractE.StubContractEView> rootViewProvider,
			Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
		// The constructor finishes before any field below is assigned, so it must not read those
		// fields.
		SwiftPresenter instance = new SwiftPresenter(modelProvider.get(), rootViewProvider.get());
		// Setters run in the order error handler, application, image loader, app manager. An
		// exception from a provider aborts creation.
		SwiftPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		SwiftPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		SwiftPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		SwiftPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

	/**
	 * Calls only the constructor, so the four fields set by provideInstance are not assigned here.
	 */
	public static SwiftPresenter newInstance(StubContractE.StubContractEModel model,
			StubContractE.StubContractEView rootView) {
		return new SwiftPresenter(model, rootView);
	}
}
