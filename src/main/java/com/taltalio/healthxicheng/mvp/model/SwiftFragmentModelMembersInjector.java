/*
 * Fills the mGson and mApplication fields of an existing SwiftFragmentModel. injectMembers reads
 * each provider once per call and goes through the static setters, which SwiftFragmentModelFactory
 * also calls after it builds a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SwiftFragmentModelMembersInjector
    implements MembersInjector<SwiftFragmentModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SwiftFragmentModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<SwiftFragmentModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SwiftFragmentModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Writes mApplication directly and without a null check; renaming that field on the model means
   * changing this setter.
   */
  public static void setApplication(SwiftFragmentModel instance, Application application) {
    instance.mApplication = application;
  }

  public static void setGson(SwiftFragmentModel instance, Gson gson) {
    instance.mGson = gson;
  }

  @Override
  public void injectMembers(SwiftFragmentModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
