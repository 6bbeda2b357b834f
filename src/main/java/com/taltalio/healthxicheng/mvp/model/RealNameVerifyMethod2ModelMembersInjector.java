/*
 * Sets the mGson and mApplication fields of an existing RealNameVerifyMethod2Model. The parameters
 * and setter names say gson and application, but the fields written carry the m prefix.
 * injectMembers reads both providers on each call and forwards the values to the static setters.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class RealNameVerifyMethod2ModelMembersInjector implements dagger.MembersInjector<RealNameVerifyMethod2Model> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyMethod2ModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<RealNameVerifyMethod2Model> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameVerifyMethod2ModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RealNameVerifyMethod2Model instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(RealNameVerifyMethod2Model instance, Gson mGson) {
    // Direct assignment without checks. Null is stored, a null instance throws
    // NullPointerException, and mGson must not be private for this to compile.
    instance.mGson = mGson;
  }

  public static void injectApplication(RealNameVerifyMethod2Model instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
