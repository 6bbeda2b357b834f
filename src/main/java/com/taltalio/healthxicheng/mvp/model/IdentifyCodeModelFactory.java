/*
 * Dagger factory that builds an IdentifyCodeModel on every get() call, in two stages. The
 * repository manager provider feeds the constructor. The Gson and Application providers are then
 * read and their values given to the members injector. The factory holds only the three providers,
 * so repeated get() calls give distinct models, while sharing of the injected objects depends on
 * how each provider is scoped.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IdentifyCodeModelFactory implements Factory<IdentifyCodeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * No provider is checked here; a null provider surfaces as a NullPointerException on the first
     * get().
     */
    public IdentifyCodeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = mGsonProvider;
        this.applicationProvider = mApplicationProvider;
    }

    public static IdentifyCodeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new IdentifyCodeModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Constructor-only path: unlike injectModel, it leaves the Gson and Application fields to be
     * injected by someone else.
     */
    public static IdentifyCodeModel newInstance(IRepositoryManager repositoryManager) {
        return new IdentifyCodeModel(repositoryManager);
    }

    // Builds the model and injects its Gson and Application fields
    public static IdentifyCodeModel injectModel(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        IdentifyCodeModel model = new IdentifyCodeModel(repositoryManagerProvider.get());
        IdentifyCodeModelMembersInjector.injectGson(model, mGsonProvider.get());
        IdentifyCodeModelMembersInjector.injectApplication(model, mApplicationProvider.get());
        return model;
    }

    /**
     * Returns a freshly built model each time rather than a stored one.
     */
    @Override
    public IdentifyCodeModel get() {
        return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
