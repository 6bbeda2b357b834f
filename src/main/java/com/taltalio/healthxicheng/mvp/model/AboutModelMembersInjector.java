/*
 * Fills the gson and application fields of an AboutModel that already exists. injectMembers
 * resolves both providers at call time and hands the values to the two static setters.
 * AboutModelFactory.provideInstance also calls those setters directly.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AboutModelMembersInjector implements dagger.MembersInjector<AboutModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<AboutModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AboutModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AboutModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(AboutModel instance, Gson mGson) {
    // This is a direct field write, which compiles only while the field is not private. A null
    // Gson is stored as given, and a null instance throws NullPointerException.
    instance.gson = mGson;
  }

  public static void injectApplication(AboutModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
