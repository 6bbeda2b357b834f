/*
 * Builds the presenter for FeedbackListActivity and injects it, implementing
 * FeedbackListComponent2 with explicit provider wiring. The Builder takes an AppComponent and a
 * FeedbackContract.FeedbackView, and build verifies both before the private constructor calls
 * initialize. initialize wraps AppComponent lookups in small providers and passes them into
 * memoized model and presenter providers. inject sets the presenter on the activity through
 * BaseActivity_MembersInjector.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.mvp.model.FeedbackListModel;
import com.taltalio.healthxicheng.mvp.model.FeedbackListModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackListPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackListPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackListActivity;
import com.taltalio.healthxicheng.contract.FeedbackContract;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackListComponent implements FeedbackListComponent2 {
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * DoubleCheck-wrapped, so one model instance serves every presenter creation in this
     * component.
     */
    private Provider<FeedbackListModel> feedbackListModelProvider;
    /**
     * Wraps the view given to the builder, which the builder field stores under the name
     * feedbackView.
     */
    private Provider<FeedbackContract.FeedbackView> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Memoized, so every inject call on this component supplies the same presenter.
     */
    private Provider<FeedbackListPresenter> feedbackListPresenterProvider;

    /**
     * The returned builder needs appComponent and view set before build, otherwise build throws
     * IllegalStateException.
     */
    public static FeedbackListComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is required: the factories keep the provider references they receive. The
     * three AppComponent-backed providers must exist before the model factory, and the model, view
     * and remaining providers before the presenter factory.
     */
    private void initialize(final Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        gsonProvider = new GsonProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        // The first get runs FeedbackListModelFactory; each later get returns the cached model.
        feedbackListModelProvider = DoubleCheck.provider(
                FeedbackListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        viewProvider = InstanceFactory.create(builder.feedbackView);
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The raw Provider cast on the model provider skips the generic type check and has no
        // run-time effect.
        feedbackListPresenterProvider = DoubleCheck.provider(FeedbackListPresenterFactory.create(
                (Provider) feedbackListModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider));
    }

    private FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity instance) {
        // get creates the presenter, and the model behind it, only on the first inject; injecting
        // a second activity reuses that presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackListPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FeedbackListActivity activity) {
        injectFeedbackListActivity(activity);
    }

    /**
     * Private; construction happens only through Builder.build once both inputs are known to be
     * set.
     */
    private FeedbackListComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * These providers forward to AppComponent on every get with no caching, throwing
     * NullPointerException with the given message when AppComponent returns null.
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
     * One provider serves both factories, so the model and the presenter each read the Application
     * from it.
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

    private static final class Builder implements FeedbackListComponent2.Builder {
        private AppComponent appComponent;
        private FeedbackContract.FeedbackView feedbackView;

        @Override
        public FeedbackListComponent2 build() {
            // Fails before any wiring happens; the message is the missing type's canonical name
            // plus must be set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (feedbackView == null) {
                throw new IllegalStateException(FeedbackContract.FeedbackView.class.getCanonicalName()
                        + " must be set");
            }
            return new FeedbackListComponent(this);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, so build only sees fields that
            // were never set.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FeedbackContract.FeedbackView feedbackView) {
            this.feedbackView = Preconditions.checkNotNull(feedbackView);
            return this;
        }
    }
}
