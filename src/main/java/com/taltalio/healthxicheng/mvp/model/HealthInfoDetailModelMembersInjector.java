/*
 * Puts Gson and Application values into the fields of a HealthInfoDetailModel that was built
 * elsewhere. injectMembers reads one value from each provider per call and routes it through the
 * static setters, which can also be used on their own.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HealthInfoDetailModelMembersInjector
    implements MembersInjector<HealthInfoDetailModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HealthInfoDetailModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<HealthInfoDetailModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new HealthInfoDetailModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * A direct field assignment with no checks, so a null Application is stored as given, and the
   * field must be visible from this package.
   */
  public static void setApplication(HealthInfoDetailModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(HealthInfoDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(HealthInfoDetailModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
