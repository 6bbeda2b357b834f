/*
 * Fills the mGson and mApplication fields of a VerifyByNameAndIdModel that already exists. Each
 * injectMembers call pulls one value from each stored provider and passes it to the matching
 * static setter; the setters can also be used on their own with values that do not come from these
 * providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyByNameAndIdModelMembersInjector implements MembersInjector<VerifyByNameAndIdModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public VerifyByNameAndIdModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<VerifyByNameAndIdModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new VerifyByNameAndIdModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Sets mGson, then mApplication; running it again on the same model fetches and writes both
   * values afresh.
   */
  @Override
  public void injectMembers(VerifyByNameAndIdModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Here the target field is mGson rather than gson; it is assigned with no check, so null is
   * stored as given.
   */
  public static void injectGson(VerifyByNameAndIdModel instance, Gson gson) {
    instance.mGson = gson;
  }

  /**
   * Assigns mApplication directly; this field too must be reachable from this package.
   */
  public static void injectApplication(VerifyByNameAndIdModel instance, Application application) {
    instance.mApplication = application;
  }
}
