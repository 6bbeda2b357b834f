/*
 * Sets the gson and application fields of an existing FastLoginModel. injectMembers fetches one
 * value from each provider per call and forwards them to the static setters. Those setters can
 * also be called alone with values obtained elsewhere.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class FastLoginModelMembersInjector implements dagger.MembersInjector<FastLoginModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FastLoginModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<FastLoginModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FastLoginModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FastLoginModel instance) {
    // Gson is resolved and written before application. If the application provider throws, gson
    // has already been replaced.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(FastLoginModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(FastLoginModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
