/*
 * Writes Gson and Application values into the gson and application fields of an existing
 * CommonQuestionListModel. injectMembers takes both values from the stored providers.
 * CommonQuestionListModelFactory also calls the static injectMGson and injectMApplication
 * directly, right after it constructs a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonQuestionListModelMembersInjector implements MembersInjector<CommonQuestionListModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonQuestionListModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CommonQuestionListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CommonQuestionListModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is injected before Application, and each call asks the providers again, so calling it
   * twice can replace both fields with new values.
   */
  @Override
  public void injectMembers(CommonQuestionListModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns with no check, so a null argument is stored as is, and a later call overwrites the
   * earlier value.
   */
  public static void injectMGson(CommonQuestionListModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(CommonQuestionListModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
