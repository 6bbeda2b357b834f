/*
 * Creates a fresh VerifyByNameAndIdModel per get(): the repository manager feeds the constructor,
 * and then the Gson and Application values go, in that order, to
 * VerifyByNameAndIdModelMembersInjector's static injectGson and injectApplication. The static
 * provideInstance does all the work, so callers holding their own providers can build a model
 * without a factory object.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class VerifyByNameAndIdModelFactory
    implements dagger.internal.Factory<VerifyByNameAndIdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are stored as given; a null one only fails when get() reaches it.
   */
  public VerifyByNameAndIdModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VerifyByNameAndIdModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new VerifyByNameAndIdModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only runs the constructor; the two inject calls made by provideInstance are skipped.
   */
  public static VerifyByNameAndIdModel newInstance(IRepositoryManager repositoryManager) {
    return new VerifyByNameAndIdModel(repositoryManager);
  }

  public static VerifyByNameAndIdModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // If any provider throws, the build stops there and no partly filled model is returned.
    VerifyByNameAndIdModel instance = new VerifyByNameAndIdModel(repositoryManagerProvider.get());
    VerifyByNameAndIdModelMembersInjector.injectGson(instance, gsonProvider.get());
    VerifyByNameAndIdModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public VerifyByNameAndIdModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
