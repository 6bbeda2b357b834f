/*
 * Fills the gson and application fields of an already constructed LoginModel by direct assignment,
 * so those fields cannot be private. injectMembers() pulls from each provider once per call, Gson
 * first.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginModel_MembersInjector implements MembersInjector<LoginModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LoginModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LoginModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(LoginModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * LoginModel_Factory calls this right after the constructor. The value is assigned unchecked,
   * and a null instance throws NullPointerException.
   */
  public static void injectMGson(LoginModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(LoginModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
