/*
 * Writes Gson and Application into an existing SetPasswordModel's mGson and mApplication fields.
 * injectMembers draws the values from its providers, while SetPasswordModel_Factory passes values
 * straight to the static inject methods after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordModel_MembersInjector implements MembersInjector<SetPasswordModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SetPasswordModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SetPasswordModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SetPasswordModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SetPasswordModel instance) {
    // Both providers are asked again on every call, with Gson assigned before Application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The argument is stored in mGson unchecked, even when null. The field needs package-level or
   * wider visibility for this to compile.
   */
  public static void injectGson(SetPasswordModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectApplication(SetPasswordModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
