/*
 * Supplies MessageListModel objects for Dagger. Each is constructed with the repository manager,
 * then the Gson and Application values are handed to MessageListModelMembersInjector.setGson and
 * setApplication. get goes through provideInstance; newInstance skips the setters, and create only
 * wraps the providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListModelFactory implements Factory<MessageListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MessageListModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  /**
   * A new model is built on each call, since provideInstance never caches the instance.
   */
  @Override
  public MessageListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Keeps the providers unread, so a null provider fails only once get runs.
   */
  public static MessageListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MessageListModelFactory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the repository manager is passed along. Gson and Application are not handed to the model
   * by this method.
   */
  public static MessageListModel newInstance(IRepositoryManager repositoryManager) {
    return new MessageListModel(repositoryManager);
  }

  public static MessageListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Constructed first because both setter calls need the instance. The providers are read in the
    // order repository manager, Gson, Application.
    MessageListModel instance = new MessageListModel(repositoryManagerProvider.get());
    MessageListModelMembersInjector.setGson(instance, mGsonProvider.get());
    MessageListModelMembersInjector.setApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
