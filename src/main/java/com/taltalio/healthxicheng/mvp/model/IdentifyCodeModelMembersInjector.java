/*
 * Fills gson and application on an IdentifyCodeModel after it has been constructed. injectMembers
 * takes a current value from each provider and passes it to the matching static setter. The
 * setters can also be called directly with values already in hand.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class IdentifyCodeModelMembersInjector implements dagger.MembersInjector<IdentifyCodeModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IdentifyCodeModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<IdentifyCodeModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new IdentifyCodeModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(IdentifyCodeModel instance) {
    // Gson is set before application. Calling this again replaces both fields with the providers'
    // current values.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(IdentifyCodeModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(IdentifyCodeModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
