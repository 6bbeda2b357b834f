/*
 * Builds a new ConfirmationInfoModel each time get() is called: the repository manager goes into
 * the constructor, then the static setters of ConfirmationInfoModelMembersInjector write the Gson
 * and Application values. The factory object only keeps the three providers. The static
 * provideInstance does the assembly and can be called without a factory object.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

/**
 * 确认信息
 */
public final class ConfirmationInfoModelFactory implements dagger.internal.Factory<ConfirmationInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ConfirmationInfoModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ConfirmationInfoModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ConfirmationInfoModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs only the constructor, so gson and application are not written here; callers that need
   * them must use provideInstance or set them afterwards.
   */
  public static ConfirmationInfoModel newInstance(IRepositoryManager repositoryManager) {
    return new ConfirmationInfoModel(repositoryManager);
  }

  public static ConfirmationInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each provider is read once per call, so two get() calls give two distinct models that share
    // only what the providers hand out.
    ConfirmationInfoModel instance = new ConfirmationInfoModel(repositoryManagerProvider.get());
    ConfirmationInfoModelMembersInjector.setGson(instance, gsonProvider.get());
    ConfirmationInfoModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public ConfirmationInfoModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
