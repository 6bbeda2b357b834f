/*
 * Assigns the gson and application fields of a HomePageModel that already exists. injectMembers
 * draws one value from each stored provider per call and routes it through the two static setters,
 * which HomePageModelFactory also uses after constructing a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageModelMembersInjector implements MembersInjector<HomePageModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public HomePageModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<HomePageModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new HomePageModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Each call draws fresh values from both providers, so repeating it on one model replaces both
   * fields.
   */
  @Override
  public void injectMembers(HomePageModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Direct field write; the field must be reachable from this package, and null is stored without
   * complaint.
   */
  public static void injectGson(HomePageModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(HomePageModel instance, Application application) {
    instance.application = application;
  }
}
