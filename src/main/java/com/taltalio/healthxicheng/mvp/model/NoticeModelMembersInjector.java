package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import f.g_2;

import javax.inject.Provider;

/**
 * Providers are stored at construction but not read until a is called.
 */
public final class NoticeModelMembersInjector implements g_2<NoticeModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NoticeModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static g_2<NoticeModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NoticeModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void a(NoticeModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * NoticeModelFactory also calls this directly after the constructor runs, so changing its
   * signature affects that class too.
   */
  public static void injectGson(NoticeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(NoticeModel instance, Application application) {
    instance.application = application;
  }
}
