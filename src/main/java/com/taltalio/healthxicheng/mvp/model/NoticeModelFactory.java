/*
 * Builds a new NoticeModel on each request by handing a repository manager to its constructor and
 * then setting its gson and application fields through NoticeModelMembersInjector's static
 * setters. The factory holds only providers and no model, so every get returns a separate instance
 * and draws each dependency once.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeModelFactory implements Factory<NoticeModel> {
  /**
   * Stored unresolved; a repository manager is fetched only when get builds a model.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NoticeModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NoticeModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static NoticeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Construction must come first because the injector setters write into an existing object.
    NoticeModel instance = new NoticeModel(repositoryManagerProvider.get());
    NoticeModelMembersInjector.injectGson(instance, gsonProvider.get());
    NoticeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Only the constructor runs here, so gson and application keep whatever the constructor leaves
   * until NoticeModelMembersInjector is applied.
   */
  public static NoticeModel provideNewInstance(IRepositoryManager repositoryManager) {
    return new NoticeModel(repositoryManager);
  }

  /**
   * Equivalent to the constructor; the providers are not called until get.
   */
  public static NoticeModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NoticeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
