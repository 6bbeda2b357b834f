package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mGson and mApplication on a RealNameVerifyRuleModel after it has been built. Renaming
 * either field or making it private breaks these direct assignments. Each call to injectMembers() queries both
 * providers again.
 */
public final class RealNameVerifyRuleModel_MembersInjector implements MembersInjector<RealNameVerifyRuleModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyRuleModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<RealNameVerifyRuleModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RealNameVerifyRuleModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(RealNameVerifyRuleModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * This is static so callers need no injector instance. The argument is assigned as it is, and
   * null is not rejected.
   */
  public static void injectMGson(RealNameVerifyRuleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RealNameVerifyRuleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
