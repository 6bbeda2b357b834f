/*
 * Assigns gson and application on an IdentifyPwdModel that already exists. injectMembers resolves
 * both providers at the moment it runs and forwards the results to the two static setters.
 * IdentifyPwdModelFactory.provideInstance calls those setters as well.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class IdentifyPwdModelMembersInjector implements dagger.MembersInjector<IdentifyPwdModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IdentifyPwdModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<IdentifyPwdModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new IdentifyPwdModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(IdentifyPwdModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(IdentifyPwdModel instance, Gson mGson) {
    // Direct write with no null check. A null value is kept, a null instance throws
    // NullPointerException, and the field has to be visible within the package.
    instance.gson = mGson;
  }

  public static void injectApplication(IdentifyPwdModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
