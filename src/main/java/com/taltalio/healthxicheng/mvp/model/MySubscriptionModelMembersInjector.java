/*
 * Fills the gson and application fields of a MySubscriptionModel that already exists.
 * injectMembers pulls one Gson and one Application from the stored providers on each call and
 * passes them to the static setters, which can also be called directly with values taken from
 * elsewhere.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySubscriptionModelMembersInjector implements MembersInjector<MySubscriptionModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public MySubscriptionModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MySubscriptionModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MySubscriptionModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Gson is set first, then Application; calling this twice on the same model fetches both values
   * again and overwrites the fields.
   */
  @Override
  public void injectMembers(MySubscriptionModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Unchecked assignment: whatever is passed, null included, becomes the model's gson field.
   */
  public static void injectGson(MySubscriptionModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MySubscriptionModel instance, Application application) {
    instance.application = application;
  }
}
