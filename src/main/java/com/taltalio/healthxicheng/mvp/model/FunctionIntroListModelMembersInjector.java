/*
 * Assigns Gson and Application values to the gson and application fields of a
 * FunctionIntroListModel that is already constructed. injectMembers gets both values from the
 * providers held by this injector. FunctionIntroListModelFactory reuses the static inject methods
 * on each model it builds.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionIntroListModelMembersInjector implements MembersInjector<FunctionIntroListModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FunctionIntroListModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FunctionIntroListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FunctionIntroListModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the Gson provider before the Application provider, once each per call, and overwrites
   * any values already in the fields.
   */
  @Override
  public void injectMembers(FunctionIntroListModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Performs a plain assignment with no null check, so passing null clears the field.
   */
  public static void injectMGson(FunctionIntroListModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(FunctionIntroListModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
