package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects mGson and mApplication into an AllServiceModel that already exists. The assignments are
 * direct, so the fields must stay reachable from this package. Each call to injectMembers() reads both
 * providers again.
 */
public final class AllServiceModel_MembersInjector implements MembersInjector<AllServiceModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AllServiceModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AllServiceModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AllServiceModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(AllServiceModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * This is static so the factory can reuse it. Whatever the provider returned, null included, is
   * stored unchanged.
   */
  public static void injectMGson(AllServiceModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(AllServiceModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
