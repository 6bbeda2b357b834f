/*
 * Writes Gson and Application into a MineModel after construction, from the providers in
 * injectMembers or from given values in the static setters. MineModelFactory calls the same
 * setters straight after building a model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MineModelMembersInjector implements MembersInjector<MineModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MineModelMembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MineModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MineModelMembersInjector(gsonProvider, applicationProvider);
  }

  /**
   * Direct field writes with no check, so null values are stored unchanged and the fields must be
   * reachable from this package.
   */
  public static void setApplication(MineModel instance, Application application) {
    instance.application = application;
  }

  public static void setGson(MineModel instance, Gson gson) {
    instance.gson = gson;
  }

  @Override
  public void injectMembers(MineModel instance) {
    setGson(instance, gsonProvider.get());
    setApplication(instance, applicationProvider.get());
  }
}
