/*
 * Writes Gson and Application values into the gson and application fields of an existing
 * MedicalModel. injectMembers takes them from the stored providers, and MedicalModelFactory uses
 * the static methods right after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalModelMembersInjector implements MembersInjector<MedicalModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MedicalModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MedicalModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MedicalModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is injected before Application, so a failure in the Gson provider leaves the application
   * field unchanged.
   */
  @Override
  public void injectMembers(MedicalModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * A direct assignment: null is accepted, and any earlier value is replaced.
   */
  public static void injectMGson(MedicalModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(MedicalModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
