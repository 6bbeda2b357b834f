/*
 * Builds ForgetLoginPwdModel objects. Constructor injection supplies the repository manager, and
 * ForgetLoginPwdModel_MembersInjector's static methods then set Gson and Application on the new
 * object. get simply calls provideInstance with the three stored providers, so each call yields a
 * separate model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetLoginPwdModel_Factory implements Factory<ForgetLoginPwdModel> {
  /**
   * This provider is queried once per built model to obtain its constructor argument.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ForgetLoginPwdModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static ForgetLoginPwdModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ForgetLoginPwdModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public ForgetLoginPwdModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The instance must exist before its fields can be written, so construction precedes both inject
   * calls. Providers are read in the order repository manager, Gson, Application, and none of
   * their results is kept between calls.
   */
  public static ForgetLoginPwdModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    ForgetLoginPwdModel instance = new ForgetLoginPwdModel(repositoryManagerProvider.get());
    ForgetLoginPwdModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    ForgetLoginPwdModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only the constructor is run. The model's gson and application are left as this method found
   * them, and must be injected separately if they are needed.
   */
  public static ForgetLoginPwdModel newInstance(IRepositoryManager repositoryManager) {
    return new ForgetLoginPwdModel(repositoryManager);
  }
}
