/*
 * Writes Gson and Application values directly into the gson and application fields of an existing
 * LogoffAccountModel, so those fields must stay reachable from this package. A new call to
 * injectMembers() reads both providers again and replaces the earlier values.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoffAccountModel_MembersInjector implements MembersInjector<LogoffAccountModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LogoffAccountModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LogoffAccountModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LogoffAccountModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(LogoffAccountModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns without checking for null. A null instance raises NullPointerException before anything
   * is stored.
   */
  public static void injectMGson(LogoffAccountModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(LogoffAccountModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
