/*
 * Dagger factory that yields a new, fully wired FastLoginModel on every get() call. It first pulls
 * the repository manager from its provider to construct the model. It then pulls Gson and
 * Application and hands each to the members injector. The three providers are stored once and
 * reused on every call, so whether successive models share one Gson or Application is up to those
 * providers, not this class.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FastLoginModelFactory implements Factory<FastLoginModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * Providers are stored without null checks; a null one only fails, with NullPointerException,
     * when get() first calls it.
     */
    public FastLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = mGsonProvider;
        this.applicationProvider = mApplicationProvider;
    }

    public static FastLoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new FastLoginModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Runs only the constructor, so the Gson and Application injection done in injectModel is
     * skipped here.
     */
    public static FastLoginModel newInstance(IRepositoryManager repositoryManager) {
        return new FastLoginModel(repositoryManager);
    }

    // Builds the model and injects its Gson and Application fields
    public static FastLoginModel injectModel(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        FastLoginModel model = new FastLoginModel(repositoryManagerProvider.get());
        FastLoginModelMembersInjector.injectGson(model, mGsonProvider.get());
        FastLoginModelMembersInjector.injectApplication(model, mApplicationProvider.get());
        return model;
    }

    /**
     * Nothing is cached, so each call constructs a separate model.
     */
    @Override
    public FastLoginModel get() {
        return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
