/*
 * Fills the mGson and mApplication fields of an already built CheckoutModel from two Dagger
 * providers. The providers are kept for the life of this injector and are read again on every
 * injectMembers call. The two static methods let other code set one field without going through an
 * injector.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutModelMembersInjector implements MembersInjector<CheckoutModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CheckoutModelMembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CheckoutModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CheckoutModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads each provider once per call, Gson first, then Application. If the Gson provider throws,
   * mApplication is left unchanged.
   */
  @Override
  public void injectMembers(CheckoutModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  public static void injectMGson(CheckoutModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CheckoutModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
