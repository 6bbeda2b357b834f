/*
 * Produces a fresh DoctorModel per get(): provideInstance reads the repository manager, passes it
 * to the constructor, and then writes Gson and Application through DoctorModelMembersInjector's
 * setters, in that order. Holding providers instead of values lets each call read them anew.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class DoctorModelFactory implements dagger.internal.Factory<DoctorModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without checks; a null one only shows up as a NullPointerException when
   * get() reaches it.
   */
  public DoctorModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static DoctorModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DoctorModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Skips the Gson and Application writes that provideInstance performs, so a model made here has
   * only its repository manager supplied.
   */
  public static DoctorModel newInstance(IRepositoryManager repositoryManager) {
    return new DoctorModel(repositoryManager);
  }

  public static DoctorModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    DoctorModel instance = new DoctorModel(repositoryManagerProvider.get());
    DoctorModelMembersInjector.setGson(instance, gsonProvider.get());
    DoctorModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public DoctorModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
