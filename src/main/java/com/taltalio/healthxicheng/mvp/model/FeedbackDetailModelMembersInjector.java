/*
 * Populates gson and application on a FeedbackDetailModel that was built elsewhere. injectMembers
 * asks each provider for a value at call time and delegates to the static setters.
 * FeedbackDetailModelFactory.provideInstance uses the same setters directly.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class FeedbackDetailModelMembersInjector implements dagger.MembersInjector<FeedbackDetailModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackDetailModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<FeedbackDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FeedbackDetailModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(FeedbackDetailModel instance, Gson mGson) {
    // Plain assignment with no checks. Null is stored as given, a null instance throws
    // NullPointerException, and the target field cannot be private.
    instance.gson = mGson;
  }

  public static void injectApplication(FeedbackDetailModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
