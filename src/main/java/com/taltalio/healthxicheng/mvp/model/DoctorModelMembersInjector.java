/*
 * Fills the Gson and Application fields of a DoctorModel after it exists, either from the two
 * stored providers through injectMembers or from caller-supplied values through the static setters
 * that DoctorModelFactory also uses.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DoctorModelMembersInjector implements MembersInjector<DoctorModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DoctorModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DoctorModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DoctorModelMembersInjector(gsonProvider, applicationProvider);
  }

  public static void setApplication(DoctorModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(DoctorModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Sets Gson before Application, the same order as DoctorModelFactory.provideInstance; each call
   * reads both providers again.
   */
  @Override
  public void injectMembers(DoctorModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
