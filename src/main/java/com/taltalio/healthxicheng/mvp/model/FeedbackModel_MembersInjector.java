/*
 * Assigns Gson and Application values directly to the gson and application fields of an existing
 * FeedbackModel. Renaming those fields or making them private breaks these assignments. Each
 * injectMembers() call fetches both providers again.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackModel_MembersInjector implements MembersInjector<FeedbackModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FeedbackModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FeedbackModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(FeedbackModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Used by FeedbackModel_Factory right after construction. No null check is made on the value; a
   * null instance throws NullPointerException.
   */
  public static void injectMGson(FeedbackModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(FeedbackModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
