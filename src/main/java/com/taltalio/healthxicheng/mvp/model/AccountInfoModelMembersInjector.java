/*
 * Injects gson and application into an AccountInfoModel after construction. injectMembers pulls a
 * value from each provider on every call. Injecting the same model twice therefore overwrites both
 * fields with whatever the providers return at that moment.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AccountInfoModelMembersInjector implements dagger.MembersInjector<AccountInfoModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccountInfoModelMembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static dagger.MembersInjector<AccountInfoModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountInfoModelMembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AccountInfoModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(AccountInfoModel instance, Gson mGson) {
    // Writes the field with no null check. A null Gson is kept as is, a null instance raises
    // NullPointerException, and the field must stay accessible from this package.
    instance.gson = mGson;
  }

  public static void injectApplication(AccountInfoModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
