/*
 * Populates the Gson and Application fields of an already constructed MainModel. Values come
 * either from providers via injectMembers, or are passed directly to the static methods that
 * MainModel_Factory also uses.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainModel_MembersInjector implements MembersInjector<MainModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MainModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MainModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MainModel instance) {
    // Every call requests new values from both providers, assigning Gson first.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Whatever is passed, null included, is stored unchecked. The field must be accessible from this
   * package.
   */
  public static void injectGson(MainModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(MainModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
