package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mGson and mApplication on an existing FeedbackListModel by direct field assignment, so
 * those fields must stay visible within this package. Each call to injectMembers() asks both providers again.
 */
public final class FeedbackListModel_MembersInjector implements MembersInjector<FeedbackListModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackListModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FeedbackListModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FeedbackListModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(FeedbackListModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * This method is static so the model's factory can call it without an injector. The value is
   * stored as given, with no null check.
   */
  public static void injectMGson(FeedbackListModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(FeedbackListModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
