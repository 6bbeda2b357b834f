/*
 * Fills the mGson and mApplication fields of a ShareWebViewModel that is already constructed.
 * injectMembers pulls both values from the stored providers, and ShareWebViewModelFactory calls
 * the static methods on each new model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareWebViewModelMembersInjector implements MembersInjector<ShareWebViewModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ShareWebViewModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ShareWebViewModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ShareWebViewModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Asks the Gson provider before the Application provider. If the first throws, mApplication is
   * not touched.
   */
  @Override
  public void injectMembers(ShareWebViewModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * A plain assignment: a null argument is kept, and any prior value is replaced.
   */
  public static void injectMGson(ShareWebViewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ShareWebViewModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
