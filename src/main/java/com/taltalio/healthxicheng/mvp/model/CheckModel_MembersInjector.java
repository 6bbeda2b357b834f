/*
 * Fills the Gson and Application fields of an already constructed CheckModel. The values come from
 * providers when injectMembers is used, or are passed straight in through the static methods that
 * CheckModel_Factory also calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckModel_MembersInjector implements MembersInjector<CheckModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CheckModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CheckModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CheckModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CheckModel instance) {
    // Both providers are asked anew on every injection, with Gson before Application.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns without checking for null. The target field cannot be private, or this assignment from
   * another class would not compile.
   */
  public static void injectGson(CheckModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(CheckModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
