/*
 * Assigns Gson and Application values to the mGson and mApplication fields of a ReceiveEhCardModel
 * that already exists, so those fields cannot be private. Each injectMembers() call fetches both
 * values afresh, Gson first.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveEhCardModel_MembersInjector implements MembersInjector<ReceiveEhCardModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReceiveEhCardModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ReceiveEhCardModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ReceiveEhCardModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(ReceiveEhCardModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * ReceiveEhCardModel_Factory uses this right after construction. The value is stored unchecked;
   * a null instance throws NullPointerException, and repeated calls overwrite.
   */
  public static void injectMGson(ReceiveEhCardModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ReceiveEhCardModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
