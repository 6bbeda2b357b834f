/*
 * Writes mGson and mApplication on a RealNameVerifyMethodModel that was already constructed.
 * injectMembers takes fresh values from both providers each time and passes them to the static
 * setters. RealNameVerifyMethodModelFactory.provideInstance also calls those setters with values
 * it resolved itself.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class RealNameVerifyMethodModelMembersInjector implements dagger.MembersInjector<RealNameVerifyMethodModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyMethodModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<RealNameVerifyMethodModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameVerifyMethodModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RealNameVerifyMethodModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(RealNameVerifyMethodModel instance, Gson mGson) {
    // Assigns with no checks. A null Gson is stored, a null instance throws NullPointerException,
    // and the field has to be reachable from this package.
    instance.mGson = mGson;
  }

  public static void injectApplication(RealNameVerifyMethodModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
