/*
 * Sets the gson and application fields of a FunctionIntroModel that is already constructed.
 * injectMembers pulls both values from the stored providers, while FunctionIntroModelFactory calls
 * the static methods directly after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionIntroModelMembersInjector implements MembersInjector<FunctionIntroModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FunctionIntroModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FunctionIntroModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FunctionIntroModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Takes one value per provider, Gson first, so an exception from the Gson provider leaves the
   * application field untouched.
   */
  @Override
  public void injectMembers(FunctionIntroModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Stores the argument as given, null included, replacing any earlier value.
   */
  public static void injectMGson(FunctionIntroModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(FunctionIntroModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
