/*
 * Fills the mGson and mApplication fields of a constructed SelectConcernModel. Values come from
 * stored providers in injectMembers, or are passed straight to the static methods that
 * SelectConcernModel_Factory calls after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectConcernModel_MembersInjector implements MembersInjector<SelectConcernModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SelectConcernModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SelectConcernModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SelectConcernModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SelectConcernModel instance) {
    // Fresh values are pulled from both providers on each call, Gson first.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The value lands in the model's mGson field without a null check. That field must be visible
   * from this package for this to compile.
   */
  public static void injectGson(SelectConcernModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectApplication(SelectConcernModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
