/*
 * Assigns Gson and Application into an existing ManageAllServiceModel. injectMembers fetches both
 * from the providers captured at creation, and the static inject methods take the values directly;
 * ManageAllServiceModel_Factory relies on those static methods after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageAllServiceModel_MembersInjector implements MembersInjector<ManageAllServiceModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ManageAllServiceModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ManageAllServiceModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ManageAllServiceModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ManageAllServiceModel instance) {
    // Both providers are consulted on every call, with Gson set before Application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(ManageAllServiceModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  /**
   * The argument is stored as is, even when null. The field must not be private for this
   * assignment from another class to compile.
   */
  public static void injectApplication(ManageAllServiceModel instance,
      Application mApplication) {
    instance.application = mApplication;
  }
}
