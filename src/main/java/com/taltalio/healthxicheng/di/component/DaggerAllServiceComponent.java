/*
 * Assembles the AllServiceActivity presenter from the AppComponent and a
 * HealthServiceContract.View2 supplied through the builder. initialize() only links providers
 * together; the first inject() pulls allServicePresenterProvider, and no AppComponent getter runs
 * before that. The model and presenter providers are DoubleCheck-wrapped, so one component creates
 * each at most once and every activity it injects receives the same presenter, while a separately
 * built component starts with empty caches.
 */
package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.mvp.model.AllServiceModel;
import com.taltalio.healthxicheng.mvp.model.AllServiceModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.AllServicePresenter;
import com.taltalio.healthxicheng.mvp.presenter.AllServicePresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.AllServiceActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAllServiceComponent implements AllServiceComponent {
    /**
     * DoubleCheck keeps the first AllServiceModel, so AllServiceModelFactory runs at most once per
     * component.
     */
    private Provider<AllServiceModel> allServiceModelProvider;

    /**
     * The six app-component providers store nothing but the AppComponent reference; each get()
     * calls the matching getter again and throws NullPointerException if it returns null.
     */
    private ApplicationProvider applicationProvider;

    private GsonProvider gsonProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private AppManagerProvider appManagerProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    /**
     * Memoized presenter; its first get() is what causes the model to be created.
     */
    private Provider<AllServicePresenter> allServicePresenterProvider;

    /**
     * Returns the same view object the builder received, on every get().
     */
    private Provider<HealthServiceContract.View2> allServiceViewProvider;

    /**
     * Both view and appComponent are required; build() throws IllegalStateException for
     * whichever is missing, the app component checked first.
     */
    public static AllServiceComponent.Builder builder() {
        return new AllServiceComponentBuilderImpl();
    }

    /**
     * Each factory keeps the provider references passed at creation, so inputs must be assigned
     * before the line that uses them; the model provider precedes the presenter provider for the
     * same reason.
     */
    private void initialize(final AllServiceComponentBuilderImpl builder) {
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.allServiceModelProvider = DoubleCheck.provider(AllServiceModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));
        this.allServiceViewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Argument order is fixed by AllServicePresenter_Factory.create: model, view, error
        // handler, Application, image loader, AppManager.
        this.allServicePresenterProvider = DoubleCheck.provider(AllServicePresenter_Factory.create((Provider) allServiceModelProvider, allServiceViewProvider, rxErrorHandlerProvider, applicationProvider, repositoryManagerProvider, appManagerProvider));
    }

    /**
     * Pulls the cached presenter, creating model and presenter on the first call, and passes it
     * with the activity to BaseActivity_MembersInjector.injectMPresenter.
     */
    private AllServiceActivity injectAllServiceActivity(AllServiceActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, allServicePresenterProvider.get());
        return instance;
    }

    /**
     * Failures from null AppComponent getters appear here as NullPointerException, since build()
     * never calls those getters.
     */
    @Override
    public void inject(final AllServiceActivity activity) {
        injectAllServiceActivity(activity);
    }

    /**
     * Reachable only from build(), after both inputs are confirmed present.
     */
    private DaggerAllServiceComponent(final AllServiceComponentBuilderImpl builder) {
        this.initialize(builder);
    }

    /**
     * Setters reject a null argument immediately with NullPointerException, leaving build() to
     * catch values that were never set.
     */
    private static final class AllServiceComponentBuilderImpl implements AllServiceComponent.Builder {
        private HealthServiceContract.View2 view;

        private com.jess.arms.di.component.AppComponent appComponent;
        @Override
        public AllServiceComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(HealthServiceContract.View2.class.getCanonicalName() + " must be set");
            }

            // The builder keeps its fields, so calling build() again yields a second component
            // over the same view and app component with fresh model and presenter caches.
            return new DaggerAllServiceComponent(this);
        }

        @Override
        public AllServiceComponentBuilderImpl view(final HealthServiceContract.View2 view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public AllServiceComponentBuilderImpl appComponent(final com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * get() calls appComponent.appManager(); the presenter factory's last argument.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            return checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * get() calls appComponent.imageLoader() and returns an ImageLoader; the presenter factory's
     * fifth argument.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {
            return checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * get() calls appComponent.rxErrorHandler(); the presenter factory's third argument.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * get() calls appComponent.application(); used by both the model and presenter factories.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * get() calls appComponent.gson(); handed only to the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * get() calls appComponent.repositoryManager() and returns an IRepositoryManager; the model
     * factory's first argument.
     */
    private static class ImageLoaderProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }

    }

}
