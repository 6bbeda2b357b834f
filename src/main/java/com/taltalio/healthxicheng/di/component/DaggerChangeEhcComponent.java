/*
 * Wires ChangeEhcActivity through javax.inject Provider objects. initialize() wraps each
 * AppComponent accessor in its own provider and passes three of them (repository manager, Gson,
 * Application) to the model factory. Six providers (model, view, error handler, Application, image
 * loader, app manager) go to the presenter factory. Model and presenter are wrapped in
 * DoubleCheck, so each is created at most once per component, and every inject() on the same
 * component gets the same presenter. AppComponent accessors run only when a provider's get() is
 * called, so a null from them throws NullPointerException during injection, not during build().
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;
import com.taltalio.healthxicheng.mvp.model.ChangeEhcModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.ChangeEhcPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ChangeEhcPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.ChangeEhcActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChangeEhcComponent implements ChangeEhcComponent {
    /**
     * Holds the exact view given to the builder and returns that same object on every get().
     */
    private Provider<FamilyMemberContract.View2> viewProvider;
    /**
     * Memoized by DoubleCheck, so at most one model exists per component; it is typed as the
     * contract's Model interface.
     */
    private Provider<FamilyMemberContract.Model> changeEhcModelProvider;
    /**
     * This provider and the next three call the AppComponent afresh on every get(); none of them
     * memoizes.
     */
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Memoized presenter; each inject() on this component receives the instance it holds.
     */
    private Provider<ChangeEhcPresenter> changeEhcPresenterProvider;
    /**
     * Returns appComponent.repositoryManager() and is passed only to the model factory.
     */
    private CacheProvider cacheProvider;
    /**
     * Passed only to the model factory.
     */
    private GsonProvider gsonProvider;

    /**
     * Only Builder.build() calls this, after both inputs have been checked.
     */
    private DaggerChangeEhcComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Set appComponent and view on the returned builder, then call build().
     */
    public static ChangeEhcComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the three model inputs must exist before the model factory is created, and
     * the model, view and remaining providers must exist before the presenter factory. Each
     * factory receives the field values as they are at that moment, so a provider assigned later
     * would be seen as null.
     */
    private void initialize(final Builder builder) {
        this.cacheProvider = new CacheProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck builds the model on the first get() and returns that instance afterwards;
        // locking makes concurrent first calls still yield one instance.
        this.changeEhcModelProvider = (Provider) DoubleCheck.provider(ChangeEhcModel_Factory.create(this.cacheProvider, this.gsonProvider, this.applicationProvider));
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // The application provider is shared with the model factory. It is not memoized, so each
        // get() calls appComponent.application() again.
        this.changeEhcPresenterProvider = DoubleCheck.provider(ChangeEhcPresenterFactory.create(this.changeEhcModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.repositoryManagerProvider));
    }

    /**
     * Takes the memoized presenter and stores it on the activity, so two activities injected from
     * one component share a presenter.
     */
    private ChangeEhcActivity injectChangeEhcActivity(ChangeEhcActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.changeEhcPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ChangeEhcActivity activity) {
        // Delegates and ignores the returned instance.
        this.injectChangeEhcActivity(activity);
    }

    /**
     * Returns appComponent.appManager() on each get(), throwing NullPointerException if it is
     * null.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            return Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fetches the image loader on each get(); nothing is cached here.
     */
    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {
            return Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the presenter's error handler, read from the AppComponent on each get().
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns the AppComponent's Application, with the same null check as the other providers.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * A null from appComponent.gson() throws NullPointerException when the model is first built.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its value becomes the model factory's first argument.
     */
    private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters must be called with non-null values before build(); there are no defaults.
     */
    private static final class Builder implements ChangeEhcComponent.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;
        private FamilyMemberContract.View2 view;

        @Override
        public ChangeEhcComponent build() {
            // With neither input set, the AppComponent check fires first and its name appears in
            // the message.
            if (this.appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(FamilyMemberContract.View2.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerChangeEhcComponent(this);
            }
        }

        @Override
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // Rejects null immediately with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FamilyMemberContract.View2 view) {
            // A repeated call replaces the earlier view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
