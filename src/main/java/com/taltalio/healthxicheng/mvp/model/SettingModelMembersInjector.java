/*
 * Assigns Gson and Application values to the mGson and mApplication fields of an existing
 * SettingModel. injectMembers reads both values from the stored providers. SettingModelFactory
 * calls the static methods directly after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingModelMembersInjector implements MembersInjector<SettingModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SettingModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SettingModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * One read per provider per call, Gson first, with any earlier field values overwritten.
   */
  @Override
  public void injectMembers(SettingModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Stores the argument without checking it, so null ends up in the field.
   */
  public static void injectMGson(SettingModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SettingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
