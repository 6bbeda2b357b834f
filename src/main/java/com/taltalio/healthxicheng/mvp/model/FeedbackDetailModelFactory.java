/*
 * Returns a newly constructed FeedbackDetailModel whenever get() is called. get() forwards to the
 * public static provideInstance, which resolves all three providers, runs the constructor, then
 * uses the static setters of FeedbackDetailModelMembersInjector. newInstance gives a model with
 * only the constructor applied.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces FeedbackDetailModel: the constructor takes the IRepositoryManager value, and gson and application are
 * assigned afterwards. Only providers are held, so values are resolved at each get().
 */
public final class FeedbackDetailModelFactory implements Factory<FeedbackDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackDetailModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // These are plain assignments, so a failing provider shows up on get(), not here.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static FeedbackDetailModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FeedbackDetailModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FeedbackDetailModel newInstance(IRepositoryManager repositoryManager) {
    // This code does not touch gson or application; they remain whatever the model's constructor
    // left them.
    return new FeedbackDetailModel(repositoryManager);
  }

  public static FeedbackDetailModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // The instance comes first and the setters second, because injectGson and injectApplication
    // write into an object that must already exist.
    FeedbackDetailModel instance = new FeedbackDetailModel(repositoryManagerProvider.get());
    FeedbackDetailModelMembersInjector.injectGson(instance, mGsonProvider.get());
    FeedbackDetailModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public FeedbackDetailModel get() {
    // Two get() calls yield two separate models. The Gson and Application inside them may still be
    // the same objects if the providers return shared ones.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
