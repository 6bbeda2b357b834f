/*
 * Assigns the mGson and mApplication fields of a WaittingModel that already exists. injectMembers
 * draws one value from each stored provider per call and passes it to the two static setters,
 * which WaittingModelFactory also calls directly after constructing a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaittingModelMembersInjector implements MembersInjector<WaittingModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public WaittingModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<WaittingModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WaittingModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Each call draws new values from both providers, so a second injection on one model overwrites
   * both fields.
   */
  @Override
  public void injectMembers(WaittingModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes mGson directly with no null check; the field must be visible within this package.
   */
  public static void injectGson(WaittingModel instance, Gson gson) {
    instance.mGson = gson;
  }

  public static void injectApplication(WaittingModel instance, Application application) {
    instance.mApplication = application;
  }
}
