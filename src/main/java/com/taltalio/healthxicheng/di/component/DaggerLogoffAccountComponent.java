/*
 * Wires LogoffAccountActivity through javax.inject Provider objects. initialize() creates a
 * provider per AppComponent accessor and feeds the repository manager, Gson and Application
 * providers to the model factory. The model, view and the error handler, Application, image loader
 * and app manager providers are fed to the presenter factory. Model and presenter are wrapped in
 * DoubleCheck, so one component yields a single presenter to every inject() call. The AppComponent
 * is only queried when get() runs, so a null accessor result throws NullPointerException at
 * injection, not at build().
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.EmptyContractE;
import com.taltalio.healthxicheng.mvp.model.LogoffAccountModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.LogoffAccountPresenter;
import com.taltalio.healthxicheng.mvp.presenter.LogoffAccountPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.LogoffAccountActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLogoffAccountComponent implements LogoffAccountComponent {
    /**
     * Returns the exact view object given to the builder on every get().
     */
    private Provider<EmptyContractE.View2> viewProvider;
    /**
     * Memoized by DoubleCheck and typed as EmptyContractE.Model, so the model is built at most
     * once per component.
     */
    private Provider<EmptyContractE.Model> logoffAccountModelProvider;
    /**
     * This and the next three providers call the AppComponent on every get(); none caches its
     * result.
     */
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Memoized presenter handed to each activity injected through this component.
     */
    private Provider<LogoffAccountPresenter> logoffAccountPresenterProvider;
    /**
     * Returns appComponent.repositoryManager(); only the model factory uses it.
     */
    private CacheProvider cacheProvider;
    /**
     * Used only by the model factory.
     */
    private GsonProvider gsonProvider;

    /**
     * Reached only from Builder.build(), after both inputs are checked.
     */
    private DaggerLogoffAccountComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Callers set appComponent and view on the returned builder before build().
     */
    public static LogoffAccountComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The model's three providers must be assigned before the model factory, and all six presenter
     * inputs before the presenter factory, because each factory captures the field values current
     * at its creation.
     */
    private void initialize(final Builder builder) {
        this.cacheProvider = new CacheProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The first get() builds the model and later calls return the same one; DoubleCheck locks
        // so concurrent first calls still produce one instance.
        this.logoffAccountModelProvider = (Provider) DoubleCheck.provider(LogoffAccountModel_Factory.create(this.cacheProvider, this.gsonProvider, this.applicationProvider));
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // The application provider is shared by model and presenter. It is not cached, so it
        // queries appComponent.application() on each get().
        this.logoffAccountPresenterProvider = DoubleCheck.provider(LogoffAccountPresenterFactory.create(this.logoffAccountModelProvider, this.viewProvider, this.rxErrorHandlerProvider, this.applicationProvider, this.imageLoaderProvider, this.repositoryManagerProvider));
    }

    /**
     * Stores the memoized presenter on the activity; activities injected from the same component
     * therefore share one presenter.
     */
    private LogoffAccountActivity injectLogoffAccountActivity(LogoffAccountActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.logoffAccountPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(LogoffAccountActivity activity) {
        // Delegates and discards the returned activity.
        this.injectLogoffAccountActivity(activity);
    }

    /**
     * Returns appComponent.appManager() on each get(), with NullPointerException on null.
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
     * Reads the image loader from the AppComponent on each get().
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
     * Supplies the error handler for the presenter, queried on each get().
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
     * Returns the AppComponent's Application, null-checked like its siblings.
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
     * Gson for the model factory; a null here fails when the model is first built.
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
     * Supplies the model factory's first argument.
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
     * Requires both inputs; neither has a default.
     */
    private static final class Builder implements LogoffAccountComponent.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;
        private EmptyContractE.View2 view;

        @Override
        public LogoffAccountComponent build() {
            // If both are unset, the AppComponent check runs first and names AppComponent in the
            // exception.
            if (this.appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(EmptyContractE.View2.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLogoffAccountComponent(this);
            }
        }

        @Override
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // A null argument fails immediately with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(EmptyContractE.View2 view) {
            // Repeated calls keep only the last view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
