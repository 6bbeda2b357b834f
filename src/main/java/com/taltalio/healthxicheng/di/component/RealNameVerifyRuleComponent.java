/*
 * Builds the presenter for RealNameVerifyRuleActivity and injects it, implementing
 * RealNameVerifyRuleComponent2 with explicit provider wiring. A Builder receives an AppComponent
 * and an EmptyContractP.View2, and build checks both before the private constructor runs
 * initialize. initialize links AppComponent-backed providers into memoized model and presenter
 * providers. inject gives the presenter to the activity through BaseActivity_MembersInjector.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyRuleModel;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyRuleModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyRulePresenter;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyRulePresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyRuleActivity;
import com.taltalio.healthxicheng.contract.EmptyContractP;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyRuleComponent implements RealNameVerifyRuleComponent2 {
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * Memoized through DoubleCheck, so the model is built once per component.
     */
    private Provider<RealNameVerifyRuleModel> realNameVerifyRuleModelProvider;
    /**
     * Fixed provider for the builder's view instance, which build guarantees is non-null.
     */
    private Provider<EmptyContractP.View2> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Memoized presenter; every inject on this component gets the same one.
     */
    private Provider<RealNameVerifyRulePresenter> realNameVerifyRulePresenterProvider;

    /**
     * Both appComponent and view must be set on the returned builder before build, or
     * IllegalStateException is thrown.
     */
    public static RealNameVerifyRuleComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * Fields are filled in dependency order because each factory stores the providers handed to
     * it. Creating the model or presenter factory before its inputs were assigned would leave it
     * holding null providers.
     */
    private void initialize(final Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        gsonProvider = new GsonProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        // The first get constructs the model through RealNameVerifyRuleModelFactory; later calls
        // return it unchanged.
        realNameVerifyRuleModelProvider = DoubleCheck.provider(
                RealNameVerifyRuleModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        viewProvider = InstanceFactory.create(builder.view);
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Passing the model provider through a raw Provider cast avoids the generic type check and
        // does nothing at run time.
        realNameVerifyRulePresenterProvider = DoubleCheck.provider(RealNameVerifyRulePresenter_Factory.create(
                (Provider) realNameVerifyRuleModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider));
    }

    private RealNameVerifyRuleActivity injectRealNameVerifyRuleActivity(RealNameVerifyRuleActivity instance) {
        // The first inject triggers creation of the model and then the presenter; a second inject
        // on this component reuses both.
        BaseActivity_MembersInjector.injectMPresenter(instance, realNameVerifyRulePresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(RealNameVerifyRuleActivity activity) {
        injectRealNameVerifyRuleActivity(activity);
    }

    /**
     * Private; only Builder.build calls it, after confirming both inputs are present.
     */
    private RealNameVerifyRuleComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each nested provider calls AppComponent anew on every get without caching, and throws
     * NullPointerException with the given message if the result is null.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This single Application provider is handed to both the model factory and the presenter
     * factory.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements RealNameVerifyRuleComponent2.Builder {
        private AppComponent appComponent;
        private EmptyContractP.View2 view;

        @Override
        public RealNameVerifyRuleComponent2 build() {
            // Checked in order, so when both are missing the message names AppComponent first, as
            // its canonical name followed by must be set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(EmptyContractP.View2.class.getCanonicalName()
                        + " must be set");
            }
            return new RealNameVerifyRuleComponent(this);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with NullPointerException, so build's checks catch only a
            // setter that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /* 设置UI组件 */
        @Override
        public Builder view(EmptyContractP.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
