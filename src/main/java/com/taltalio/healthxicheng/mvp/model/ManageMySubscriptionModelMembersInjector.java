/*
 * Fills the gson and application fields of an existing ManageMySubscriptionModel. injectMembers
 * reads both values from the providers stored in this injector. ManageMySubscriptionModelFactory
 * calls the static inject methods directly on each model it constructs.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageMySubscriptionModelMembersInjector implements MembersInjector<ManageMySubscriptionModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ManageMySubscriptionModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ManageMySubscriptionModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ManageMySubscriptionModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Asks the Gson provider first, then the Application provider. Each call repeats both reads and
   * overwrites the current field values.
   */
  @Override
  public void injectMembers(ManageMySubscriptionModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * No check is made on the argument, so null is stored unchanged.
   */
  public static void injectMGson(ManageMySubscriptionModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(ManageMySubscriptionModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
