/*
 * Fills the gson and application fields of a HelpAndFeedbackModel that already exists. Each
 * injectMembers call fetches one Gson and one Application from the stored providers and passes
 * them to the static setters, which other code can also call with values of its own.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpAndFeedbackModelMembersInjector implements MembersInjector<HelpAndFeedbackModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public HelpAndFeedbackModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<HelpAndFeedbackModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new HelpAndFeedbackModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(HelpAndFeedbackModel instance) {
    // Order is gson first, then application; a second call fetches both values again and replaces
    // the earlier ones.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null Gson is accepted and stored.
   */
  public static void injectGson(HelpAndFeedbackModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(HelpAndFeedbackModel instance, Application application) {
    instance.application = application;
  }
}
