/*
 * Builds MinePresenter objects for Dagger. The constructor receives a NetHospitalContract.Model
 * and a View2 from two providers. Four more provided values are then assigned through the static
 * setters of MinePresenterMembersInjector. Each get() creates a new presenter and queries each
 * provider once; nothing is stored between calls.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.NetHospitalContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterFactory implements Factory<MinePresenter> {

	/**
	 * Source of the model that is the first constructor argument. The next field is the source of
	 * the View2 that is the second.
	 */
	private final Provider<NetHospitalContract.Model> modelProvider;

	private final Provider<NetHospitalContract.View2> rootViewProvider;

	/**
	 * This provider and the three below it serve field injection after construction.
	 */
	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	public MinePresenterFactory(Provider<NetHospitalContract.Model> modelProvider,
			Provider<NetHospitalContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		super();
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
	}

	@Override
	public MinePresenter get() {
		// Shares the static building path, so both ways of obtaining a presenter inject the same
		// fields.
		return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static MinePresenterFactory create(Provider<NetHospitalContract.Model> modelProvider,
			Provider<NetHospitalContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		// Stores the providers without calling any of them.
		return new MinePresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static MinePresenter provideInstance(Provider<NetHospitalContract.Model> modelProvider,
			Provider<NetHospitalContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		// The injected fields are assigned only after this constructor returns, so the constructor
		// must not depend on them.
		MinePresenter instance = new MinePresenter(modelProvider.get(), rootViewProvider.get());
		// Injection runs in the order error handler, application, image loader, app manager. If
		// one provider throws, no presenter is returned.
		MinePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		MinePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		MinePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		MinePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

	/**
	 * Constructor only: the four injected fields are not set by this method.
	 */
	public static MinePresenter newInstance(NetHospitalContract.Model model, NetHospitalContract.View2 rootView) {
		return new MinePresenter(model, rootView);
	}
}
