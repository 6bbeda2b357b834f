/*
 * Wires AboutActivity's presenter from the shared AppComponent and the view given to the builder.
 * Callers set both values, call build(), then inject(activity). build() only creates provider
 * objects, and no AppComponent getter runs until inject() first pulls the presenter provider,
 * which draws on the model and app-component providers prepared in initialize(). DoubleCheck makes
 * the model and presenter providers keep their first result, so one component gives every injected
 * activity the same presenter.
 */
package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.AppUpdateContract;
import com.taltalio.healthxicheng.mvp.model.AboutModel;
import com.taltalio.healthxicheng.mvp.model.AboutModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.AboutPresenter;
import com.taltalio.healthxicheng.mvp.presenter.AboutPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.AboutActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAboutComponent implements AboutComponent {
    /**
     * Wrapped in DoubleCheck, so AboutModelFactory runs at most once per component; another
     * component built later gets its own model.
     */
    private Provider<AboutModel> aboutModelProvider;

    /**
     * Each of the six AppComponent-backed provider fields keeps only the app component and calls
     * its getter anew on every get(), throwing NullPointerException when that getter returns null.
     */
    private ApplicationProvider applicationProvider;

    private GsonProvider gsonProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private AppManagerProvider appManagerProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private Provider<AboutPresenter> aboutPresenterProvider;

    /**
     * InstanceFactory hands back the exact view object that was passed to the builder.
     */
    private Provider<AppUpdateContract.View2> aboutViewProvider;

    /**
     * Each call returns a separate builder with neither the view nor the app component set.
     */
    public static AboutComponent.AboutComponentBuilder newBuilder() {
        return new AboutComponentBuilderImpl();
    }

    /**
     * Each factory captures the provider references it is given when created, so the application,
     * Gson and repository-manager providers must be assigned before the model provider, and the
     * model and view providers before the presenter provider; reordering these lines would capture
     * null.
     */
    private void initialize(final AboutComponentBuilderImpl builder) {
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.aboutModelProvider = DoubleCheck.provider(AboutModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));
        this.aboutViewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Arguments are positional and must follow AboutPresenterFactory.create: model, view,
        // error handler, Application, image loader, AppManager.
        this.aboutPresenterProvider = DoubleCheck.provider(AboutPresenterFactory.create((Provider) aboutModelProvider, aboutViewProvider, rxErrorHandlerProvider, applicationProvider, repositoryManagerProvider, appManagerProvider));
    }

    /**
     * The first call on a component builds the model and presenter; later calls reuse that
     * presenter and pass it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, aboutPresenterProvider.get());
        return instance;
    }

    /**
     * A null from any AppComponent getter surfaces here as NullPointerException rather than during
     * build().
     */
    @Override
    public void inject(final AboutActivity activity) {
        injectAboutActivity(activity);
    }

    private DaggerAboutComponent(final AboutComponentBuilderImpl builder) {
        this.initialize(builder);
    }

    /**
     * Setters reject null at once via checkNotNull; build() rejects values never set, testing
     * appComponent first, so its message is the one seen when both are missing.
     */
    private static final class AboutComponentBuilderImpl implements AboutComponent.AboutComponentBuilder {
        private AppUpdateContract.View2 view;

        private com.jess.arms.di.component.AppComponent appComponent;
        @Override
        public AboutComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(AppUpdateContract.View2.class.getCanonicalName() + " must be set");
            }

            // The builder's fields stay set, so a second build() gives another component sharing
            // the view and app component but with fresh model and presenter caches.
            return new DaggerAboutComponent(this);
        }

        @Override
        public AboutComponentBuilderImpl view(final AppUpdateContract.View2 view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public AboutComponentBuilderImpl appComponent(final com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads appComponent.appManager() on each get(), feeding the presenter factory's last
     * argument.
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
     * get() returns appComponent.imageLoader(), typed as ImageLoader, which becomes the presenter
     * factory's fifth argument.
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
     * Supplies appComponent.rxErrorHandler() as the presenter factory's third argument.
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
     * Supplies appComponent.application() to both the model factory and the presenter factory.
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
     * Supplies appComponent.gson(), which only the model factory receives.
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
     * get() returns appComponent.repositoryManager(), typed as IRepositoryManager, which becomes
     * the model factory's first argument.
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
