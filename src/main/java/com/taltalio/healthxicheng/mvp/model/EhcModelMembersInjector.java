/*
 * Sets the gson and application fields of an EhcModel that already exists. injectMembers takes one
 * value from each provider per call and hands it to the two static setters, which EhcModelFactory
 * also calls directly while building a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EhcModelMembersInjector implements MembersInjector<EhcModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public EhcModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<EhcModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EhcModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Gson is assigned before Application; injecting the same model again calls both providers again
   * and overwrites both fields.
   */
  @Override
  public void injectMembers(EhcModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private to EhcModel; a null argument is
   * stored as is.
   */
  public static void injectGson(EhcModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EhcModel instance, Application application) {
    instance.application = application;
  }
}
