/*
 * Sets the mGson and mApplication fields of a SwiftModel that already exists, from the stored
 * providers in injectMembers or from supplied values in the static setters that SwiftModelFactory
 * also calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SwiftModelMembersInjector
    implements MembersInjector<SwiftModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SwiftModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<SwiftModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SwiftModelMembersInjector(gsonProvider, applicationProvider);
  }

  public static void setApplication(SwiftModel instance, Application application) {
    instance.mApplication = application;
  }

  public static void setGson(SwiftModel instance, Gson gson) {
    instance.mGson = gson;
  }

  @Override
  public void injectMembers(SwiftModel instance) {
    // Both providers are read again on each call, Gson first, and the results overwrite any values
    // already in the fields.
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
