/*
 * Writes Gson and Application into an existing ConfirmationInfoModel. ConfirmationInfoModelFactory
 * reuses the two static setters after it constructs a model, and injectMembers calls them with
 * values read from the stored providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ConfirmationInfoModelMembersInjector
    implements MembersInjector<ConfirmationInfoModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ConfirmationInfoModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ConfirmationInfoModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ConfirmationInfoModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; a null argument is
   * stored as given.
   */
  public static void setApplication(ConfirmationInfoModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(ConfirmationInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(ConfirmationInfoModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
