/*
 * Sets the gson and application fields on a FollowDoctorModel that has already been built, by
 * plain assignment, so both fields need package-level visibility. Every injectMembers() call asks
 * both providers again, Gson before Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowDoctorModel_MembersInjector implements MembersInjector<FollowDoctorModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FollowDoctorModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FollowDoctorModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FollowDoctorModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(FollowDoctorModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the value unchecked; a null value is stored as null, and repeating the call replaces
   * the previous value.
   */
  public static void injectMGson(FollowDoctorModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(FollowDoctorModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
