/*
 * Makes a new FollowDoctorModel each time get() runs. The repository manager is passed to the
 * constructor, after which FollowDoctorModel_MembersInjector's static helpers write the Gson and
 * Application values into the instance. Nothing is cached, so two get() calls yield two distinct
 * models and six provider reads.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowDoctorModel_Factory implements Factory<FollowDoctorModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FollowDoctorModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FollowDoctorModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Stores the providers without reading them; the values are fetched only when get() builds a
   * model.
   */
  public static FollowDoctorModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FollowDoctorModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Skips field injection, so a model built this way has no Gson or Application set by this
   * factory.
   */
  public static FollowDoctorModel newInstance(IRepositoryManager repositoryManager) {
    return new FollowDoctorModel(repositoryManager);
  }

  public static FollowDoctorModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    FollowDoctorModel instance = new FollowDoctorModel(repositoryManagerProvider.get());
    // Both injections write into the constructed instance, so they can only run after the
    // constructor returns.
    FollowDoctorModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    FollowDoctorModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
