/*
 * Writes Gson and Application into an existing ForgetLoginPwdModel. injectMembers draws both
 * values from the providers held since create or the constructor, and the static inject methods
 * accept values directly; ForgetLoginPwdModel_Factory uses the latter after construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetLoginPwdModel_MembersInjector implements MembersInjector<ForgetLoginPwdModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ForgetLoginPwdModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ForgetLoginPwdModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ForgetLoginPwdModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ForgetLoginPwdModel instance) {
    // Each call fetches fresh values from both providers, setting Gson first and Application
    // second.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Stores the argument as given, including null. The field's visibility must allow access from
   * this package.
   */
  public static void injectGson(ForgetLoginPwdModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectApplication(ForgetLoginPwdModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
