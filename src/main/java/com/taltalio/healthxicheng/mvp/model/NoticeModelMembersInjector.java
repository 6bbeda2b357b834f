/*
 * Sets the gson and application fields of a NoticeModel that already exists. injectMembers fetches
 * one value from each provider per call and passes it to the static setters, which
 * NoticeModelFactory also calls directly after it constructs a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeModelMembersInjector implements MembersInjector<NoticeModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NoticeModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<NoticeModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NoticeModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Gson is injected before Application; a repeated call fetches both values again and overwrites
   * them.
   */
  @Override
  public void injectMembers(NoticeModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the field with no null check, so the field must be visible within this package.
   */
  public static void injectGson(NoticeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(NoticeModel instance, Application application) {
    instance.application = application;
  }
}
