/*
 * Assigns Gson and Application into an existing ChangePhoneModel. injectMembers pulls both values
 * from the stored providers, while ChangePhoneModel_Factory reuses the static inject methods
 * directly after it constructs the model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneModel_MembersInjector implements MembersInjector<ChangePhoneModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangePhoneModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangePhoneModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangePhoneModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangePhoneModel instance) {
    // Each call queries both providers again, Gson first and then Application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * No null check is made: whatever is passed, null included, is stored. The field must be
   * accessible from this package for the assignment to compile.
   */
  public static void injectGson(ChangePhoneModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(ChangePhoneModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
