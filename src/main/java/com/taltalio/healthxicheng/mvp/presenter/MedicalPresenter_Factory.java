/*
 * Builds a new MedicalPresenter on every get call. The constructor receives a
 * FamilyDoctorContract.Model and a FamilyDoctorContract.View2 taken from providers. The four
 * shared fields (error handler, Application, image loader, app manager) are then written through
 * MedicalPresenter_MembersInjector's static setters. create and the constructor only store
 * providers. newInstance runs the constructor without any field injection.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class MedicalPresenter_Factory implements Factory<MedicalPresenter>{
  /**
   * The model and view providers are consumed by the constructor. The other four are consumed
   * after construction by the field setters.
   */
  private final Provider<FamilyDoctorContract.Model> modelProvider;
  private final Provider<FamilyDoctorContract.View2> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public MedicalPresenter_Factory(Provider<FamilyDoctorContract.Model> modelProvider, Provider<FamilyDoctorContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public MedicalPresenter get() {
    // There is no caching: each call resolves all six providers and returns a distinct presenter.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static MedicalPresenter_Factory create(Provider<FamilyDoctorContract.Model> modelProvider, Provider<FamilyDoctorContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new MedicalPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This leaves the injected fields unset. Code calling it has to supply the error handler,
   * application, image loader and app manager separately, for example through the injector's
   * setters.
   */
  public static MedicalPresenter newInstance(FamilyDoctorContract.Model model, FamilyDoctorContract.View2 rootView) {
    return new MedicalPresenter(model, rootView);
  }

  public static MedicalPresenter provideInstance(Provider<FamilyDoctorContract.Model> modelProvider, Provider<FamilyDoctorContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs before any field write, so inside it the four injected fields are not
    // yet available.
    MedicalPresenter instance = new MedicalPresenter(modelProvider.get(), rootViewProvider.get());
    // The setters are invoked statically in the order error handler, application, image loader,
    // app manager. An exception from any provider stops the build before a presenter is returned.
    MedicalPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    MedicalPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    MedicalPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    MedicalPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
