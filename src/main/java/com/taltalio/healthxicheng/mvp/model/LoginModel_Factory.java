/*
 * Returns a newly built LoginModel on each get(). The constructor gets the repository manager, and
 * the Gson and Application values are then assigned through LoginModel_MembersInjector's static
 * helpers. The three providers are each read once per call, and no model is reused.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LoginModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls the constructor only; the Gson and Application fields are left without injected values.
   */
  public static LoginModel newInstance(IRepositoryManager repositoryManager) {
    return new LoginModel(repositoryManager);
  }

  public static LoginModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    LoginModel instance = new LoginModel(repositoryManagerProvider.get());
    // Injection follows construction because the helpers assign into the existing instance. A
    // throwing provider aborts the build with nothing returned.
    LoginModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    LoginModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
