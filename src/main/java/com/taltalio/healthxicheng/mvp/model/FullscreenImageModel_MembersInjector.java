/*
 * Sets the Gson and Application fields on a FullscreenImageModel after it is constructed.
 * injectMembers takes both values from its stored providers, while FullscreenImageModel_Factory
 * calls the static inject methods itself, bypassing any injector instance.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenImageModel_MembersInjector implements MembersInjector<FullscreenImageModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FullscreenImageModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FullscreenImageModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FullscreenImageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FullscreenImageModel instance) {
    // Both providers are read again on each call, Gson before Application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The field is overwritten without a null check. It must be non-private for this cross-class
   * assignment to compile.
   */
  public static void injectGson(FullscreenImageModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(FullscreenImageModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
