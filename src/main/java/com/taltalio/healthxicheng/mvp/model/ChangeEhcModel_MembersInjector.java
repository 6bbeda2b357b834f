/*
 * Sets the Gson and Application fields of a ChangeEhcModel that already exists, taking each value
 * from a Provider at the moment of injection. A caller either builds an injector with create and
 * calls injectMembers, or calls the static inject methods with values it already holds.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEhcModel_MembersInjector implements MembersInjector<ChangeEhcModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangeEhcModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangeEhcModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangeEhcModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangeEhcModel instance) {
    // Gson is fetched and stored before Application. Both providers are asked again on every call,
    // so any per-call behaviour of a provider shows up here.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The value is stored with no null check. The model's field must be visible from this package
   * for the assignment to compile.
   */
  public static void injectGson(ChangeEhcModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(ChangeEhcModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
