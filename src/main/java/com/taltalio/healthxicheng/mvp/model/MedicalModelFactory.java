/*
 * Builds MedicalModel objects for Dagger. The constructor takes the repository manager, and the
 * Gson and Application values are then written through MedicalModelMembersInjector's static
 * methods. get runs that whole sequence; newInstance runs only the constructor, and create just
 * stores the providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalModelFactory implements Factory<MedicalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MedicalModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public MedicalModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Stores the providers without reading them, so problems with them appear only when get is
   * called.
   */
  public static MedicalModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MedicalModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model without Gson or Application injected. Those fields keep whatever the
   * constructor gave them.
   */
  public static MedicalModel newInstance(IRepositoryManager repositoryManager) {
    return new MedicalModel( repositoryManager);
  }

  public static MedicalModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction precedes injection because the inject calls assign this object's fields. Every
    // call yields a separate MedicalModel.
    MedicalModel instance = new MedicalModel(repositoryManagerProvider.get());
    MedicalModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    MedicalModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
