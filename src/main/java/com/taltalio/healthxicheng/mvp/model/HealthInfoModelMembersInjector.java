/*
 * Completes a HealthInfoModel by writing its Gson and Application fields. injectMembers pulls both
 * from the stored providers, Gson first. The static setters are shared with
 * HealthInfoModelFactory, which calls them right after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HealthInfoModelMembersInjector
    implements MembersInjector<HealthInfoModel> {
  /**
   * Read on each injectMembers call, never cached here.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HealthInfoModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<HealthInfoModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new HealthInfoModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * No null check; whatever is passed, null included, replaces the current field value.
   */
  public static void setApplication(HealthInfoModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(HealthInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(HealthInfoModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
