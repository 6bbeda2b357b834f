/*
 * Writes Gson and Application values straight into the gson and application fields of an existing
 * CardRecordModel, so those fields must stay visible to this package. injectMembers() reads each
 * provider once per call, Gson first.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardRecordModel_MembersInjector implements MembersInjector<CardRecordModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CardRecordModel_MembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CardRecordModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CardRecordModel_MembersInjector(gsonProvider, applicationProvider);
  }

  // Injects the Gson and Application fields into the model.
  @Override
  public void injectMembers(CardRecordModel instance) {
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Stores the value as given, with no null check. A null instance throws NullPointerException,
   * and a second call overwrites the earlier value.
   */
  public static void injectMGson(CardRecordModel instance, Gson mGson) {
    instance.gson = mGson;
  }

  public static void injectMApplication(CardRecordModel instance, Application mApplication) {
    instance.application = mApplication;
  }
}
