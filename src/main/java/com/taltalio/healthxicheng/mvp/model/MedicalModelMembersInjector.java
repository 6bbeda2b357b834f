package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import f.g_2;

import javax.inject.Provider;

/**
 * Field injector for MedicalModel. It does not create instances.
 */
public final class MedicalModelMembersInjector implements g_2<MedicalModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MedicalModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static g_2<MedicalModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MedicalModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void a(MedicalModel instance) {
    // Gets one value from each provider per call and overwrites the fields.
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Static so MedicalModelFactory can inject without building an injector. A null value is stored
   * unchanged.
   */
  public static void injectMGson(MedicalModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MedicalModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
