/*
 * Fills the Gson and Application fields of an existing CommonQuestionModel. injectMembers takes
 * one value from each stored provider and hands it to the matching static setter, Gson first, and
 * other code can call the setters directly with values it already has.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommonQuestionModelMembersInjector
    implements MembersInjector<CommonQuestionModel> {
  /**
   * Asked on every injectMembers call rather than once at construction, so each injection gets
   * whatever the provider returns at that moment.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonQuestionModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CommonQuestionModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CommonQuestionModelMembersInjector(gsonProvider, applicationProvider);
  }

  public static void setApplication(CommonQuestionModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(CommonQuestionModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(CommonQuestionModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
