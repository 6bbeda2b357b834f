package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns mGson and mApplication directly on a LaunchModel that already exists, so those fields
 * cannot be private. Each call to injectMembers() fetches fresh values from both providers.
 */
public final class LaunchModel_MembersInjector implements MembersInjector<LaunchModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LaunchModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LaunchModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LaunchModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(LaunchModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * This is static so it can be shared with construction code. A null Gson is stored without any
   * check.
   */
  public static void injectMGson(LaunchModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(LaunchModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
