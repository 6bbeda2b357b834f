/*
 * Creates SetPasswordModel objects. The repository manager goes into the constructor, and the
 * static methods of SetPasswordModel_MembersInjector then assign Gson and Application. get hands
 * the stored providers to provideInstance, and every call returns a newly constructed model.
 * newInstance provides only the constructor stage.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasswordModel_Factory implements Factory<SetPasswordModel> {
  /**
   * Supplies the constructor argument; it is read once per model built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SetPasswordModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static SetPasswordModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SetPasswordModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public SetPasswordModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Construction must come first, since the fields can only be written on an instance. The
   * providers are read in order: repository manager, Gson, Application.
   */
  public static SetPasswordModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    SetPasswordModel instance = new SetPasswordModel(repositoryManagerProvider.get());
    SetPasswordModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    SetPasswordModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * gson and application are not assigned on this path; a caller must inject them separately if
   * the model uses them.
   */
  public static SetPasswordModel newInstance(IRepositoryManager repositoryManager) {
    return new SetPasswordModel(repositoryManager);
  }
}
