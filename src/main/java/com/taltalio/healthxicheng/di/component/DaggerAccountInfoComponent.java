/*
 * Supplies AccountInfoActivity with a presenter assembled from the app-wide AppComponent and a
 * PersonalInfoContract.View2 set on the builder. After the builder's view(), appComponent() and
 * build(), inject(activity) asks the presenter provider for its value; initialize() merely links
 * providers, so no AppComponent getter runs before that request. Both the model and presenter
 * providers are DoubleCheck-wrapped, so within one component each is created once and shared
 * across every inject() call.
 */
package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.PersonalInfoContract;
import com.taltalio.healthxicheng.mvp.model.AccountInfoModel;
import com.taltalio.healthxicheng.mvp.model.AccountInfoModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.AccountInfoPresenter;
import com.taltalio.healthxicheng.mvp.presenter.AccountInfoPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.AccountInfoActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAccountInfoComponent implements AccountInfoComponent {
    /**
     * Memoized by DoubleCheck: AccountInfoModelFactory runs at most once for this component.
     */
    private Provider<AccountInfoModel> accountInfoModelProvider;

    /**
     * The six provider fields backed by the app component hold no cached values; every get()
     * re-queries the AppComponent and raises NullPointerException on a null result.
     */
    private ApplicationProvider applicationProvider;

    private GsonProvider gsonProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private AppManagerProvider appManagerProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private Provider<AccountInfoPresenter> accountInfoPresenterProvider;

    /**
     * Always yields the single view instance supplied to the builder.
     */
    private Provider<PersonalInfoContract.View2> accountInfoViewProvider;

    /**
     * Returns a fresh, empty builder each time; both setters must be called before build()
     * succeeds.
     */
    public static AccountInfoComponent.AccountInfoComponentBuilder builder() {
        return new AccountInfoComponentBuilderImpl();
    }

    /**
     * Each factory stores the references it is given at creation, so inputs are assigned first;
     * moving the model or presenter line above its inputs would store null instead of a provider.
     */
    private void initialize(final AccountInfoComponentBuilderImpl builder) {
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.accountInfoModelProvider = DoubleCheck.provider(AccountInfoModelFactory.create(imageLoaderProvider, gsonProvider, applicationProvider));
        this.accountInfoViewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The six providers must follow AccountInfoPresenterFactory.create's parameter order:
        // model, view, error handler, Application, image loader, AppManager.
        this.accountInfoPresenterProvider = DoubleCheck.provider(AccountInfoPresenterFactory.create((Provider) accountInfoModelProvider, accountInfoViewProvider, rxErrorHandlerProvider, applicationProvider, repositoryManagerProvider, appManagerProvider));
    }

    /**
     * Calling get() here triggers model and presenter creation the first time; that same presenter
     * is then passed to BaseActivity_MembersInjector.injectMPresenter for this and every later
     * activity on this component.
     */
    private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, accountInfoPresenterProvider.get());
        return instance;
    }

    /**
     * AppComponent getters are invoked lazily, so a null binding fails here with
     * NullPointerException, not in build().
     */
    @Override
    public void inject(final AccountInfoActivity activity) {
        injectAccountInfoActivity(activity);
    }

    /**
     * Private; only build() creates instances, after validating both inputs.
     */
    private DaggerAccountInfoComponent(final AccountInfoComponentBuilderImpl builder) {
        this.initialize(builder);
    }

    /**
     * Holds the two inputs until build(); a null argument to either setter throws
     * NullPointerException right away.
     */
    private static final class AccountInfoComponentBuilderImpl implements AccountInfoComponent.AccountInfoComponentBuilder {
        private PersonalInfoContract.View2 view;

        private com.jess.arms.di.component.AppComponent appComponent;
        @Override
        public AccountInfoComponent build() {
            // Checked before the view, so a builder missing both reports the AppComponent.
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(PersonalInfoContract.View2.class.getCanonicalName() + " must be set");
            }

            // The builder is not reset, so building again yields an independent component with its
            // own caches over the same view and app component.
            return new DaggerAccountInfoComponent(this);
        }

        @Override
        public AccountInfoComponentBuilderImpl view(final PersonalInfoContract.View2 view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public AccountInfoComponentBuilderImpl appComponent(final com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * get() forwards to appComponent.appManager(); passed last to the presenter factory.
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
     * get() forwards to appComponent.imageLoader() and returns an ImageLoader; passed fifth to the
     * presenter factory.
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
     * Forwards to appComponent.rxErrorHandler(); the presenter factory's third argument.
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
     * Forwards to appComponent.application(); shared by the model and presenter factories.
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
     * Forwards to appComponent.gson(); only the model factory receives it.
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
     * get() forwards to appComponent.repositoryManager() and returns an IRepositoryManager; passed
     * first to the model factory.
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
