/*
 * Builds ConfirmationInfoPresenter objects for Dagger. It keeps one Provider for each of six
 * dependencies. On every get() it pulls a model and a view to call the constructor, then pulls
 * four more values and writes them into fields through the static setters of
 * ConfirmationInfoPresenterMembersInjector. Nothing is cached, so each get() returns a new
 * presenter and asks each provider once.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.ActionResultContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConfirmationInfoPresenterFactory implements Factory<ConfirmationInfoPresenter> {

	/**
	 * Supplies the first constructor argument. The next provider supplies the View2 passed as the
	 * second.
	 */
	private final Provider<ActionResultContract.Model> modelProvider;

	private final Provider<ActionResultContract.View2> rootViewProvider;

	/**
	 * This provider and the three after it feed field injection after construction, not the
	 * constructor.
	 */
	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	public ConfirmationInfoPresenterFactory(Provider<ActionResultContract.Model> modelProvider,
			Provider<ActionResultContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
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
	public ConfirmationInfoPresenter get() {
		// Delegates to the static builder, so building through a factory instance and building
		// statically run the same steps.
		return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider,
				imageLoaderProvider, appManagerProvider);
	}

	public static ConfirmationInfoPresenterFactory create(Provider<ActionResultContract.Model> modelProvider,
			Provider<ActionResultContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		// Equivalent to calling the constructor; it only stores the providers and calls none of
		// them.
		return new ConfirmationInfoPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider);
	}

	public static ConfirmationInfoPresenter provideInstance(Provider<ActionResultContract.Model> modelProvider,
			Provider<ActionResultContract.View2> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider) {
		// The constructor runs before any of the four fields are assigned here, so constructor
		// logic must not rely on them.
		ConfirmationInfoPresenter instance = new ConfirmationInfoPresenter(modelProvider.get(), rootViewProvider.get());
		// Fields are set in a fixed order: error handler, application, image loader, app manager.
		// If a provider throws, the later fields stay unassigned and no presenter is returned.
		ConfirmationInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		ConfirmationInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
		ConfirmationInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
		ConfirmationInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
		return instance;
	}

	/**
	 * Runs only the constructor. A presenter made this way gets none of the four field values
	 * unless the caller sets them, for example with the injector's static methods.
	 */
	public static ConfirmationInfoPresenter newInstance(ActionResultContract.Model model,
			ActionResultContract.View2 rootView) {
		return new ConfirmationInfoPresenter(model, rootView);
	}
}
