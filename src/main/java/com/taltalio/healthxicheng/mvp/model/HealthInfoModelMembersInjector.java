package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import f.g_2;

/**
 * Sets gson and application on a HealthInfoModel that already exists; HealthInfoModelFactory
 * reuses its static setters.
 */
public final class HealthInfoModelMembersInjector
    implements g_2<HealthInfoModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HealthInfoModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static g_2<HealthInfoModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new HealthInfoModelMembersInjector(gsonProvider, applicationProvider);
  }

  public static void setApplication(HealthInfoModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(HealthInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Fresh values from both providers on every call; repeating it overwrites both fields.
   */
  @Override
  public void a(HealthInfoModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
