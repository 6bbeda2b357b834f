/*
 * Builds the presenter for FeedbackDetailActivity and injects it, implementing
 * FeedbackDetailComponent2 with explicit provider wiring. A Builder collects an AppComponent and a
 * FeedbackDetailContract.View2, and build checks both before the private constructor runs
 * initialize. initialize creates small providers that read shared objects from AppComponent and
 * feeds them into memoized model and presenter providers. inject then passes the presenter to the
 * activity through BaseActivity_MembersInjector.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.mvp.model.FeedbackDetailModel;
import com.taltalio.healthxicheng.mvp.model.FeedbackDetailModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackDetailPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackDetailPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackDetailActivity;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackDetailComponent implements FeedbackDetailComponent2 {
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * Wrapped in DoubleCheck, so the model is created once and reused for every presenter request
     * from this component.
     */
    private Provider<FeedbackDetailModel> feedbackDetailModelProvider;
    /**
     * Holds the exact view instance passed to the builder; it is never null because build rejects
     * a missing view.
     */
    private Provider<FeedbackDetailContract.View2> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Memoized presenter; repeated inject calls on one component hand out the same instance.
     */
    private Provider<FeedbackDetailPresenter> feedbackDetailPresenterProvider;

    /**
     * Callers must set both appComponent and view on the returned builder before build, or build
     * throws IllegalStateException.
     */
    public static FeedbackDetailComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: each factory captures the provider fields passed to it. The repository,
     * Gson and application providers must be assigned before the model factory, and all of them
     * before the presenter factory, or those factories would hold null.
     */
    private void initialize(final Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        gsonProvider = new GsonProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck makes the first get call run the factory; later calls return that same
        // model.
        feedbackDetailModelProvider = DoubleCheck.provider(
                FeedbackDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        viewProvider = InstanceFactory.create(builder.view);
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The raw Provider cast bypasses the generic type check for the model provider and changes
        // nothing at run time.
        feedbackDetailPresenterProvider = DoubleCheck.provider(FeedbackDetailPresenterFactory.create(
                (Provider) feedbackDetailModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider));
    }

    private FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity instance) {
        // Calling get builds the presenter on first use, which in turn builds the model; a second
        // inject receives the presenter built by the first rather than a new one.
        BaseActivity_MembersInjector.injectMPresenter(instance, feedbackDetailPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FeedbackDetailActivity activity) {
        injectFeedbackDetailActivity(activity);
    }

    /**
     * Private so that only Builder.build, after its null checks, can construct the component.
     */
    private FeedbackDetailComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each nested provider asks AppComponent again on every get without caching, and throws
     * NullPointerException with the given message if AppComponent returns null.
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
     * The same provider feeds both the model factory and the presenter factory.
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

    private static final class Builder implements FeedbackDetailComponent2.Builder {
        private AppComponent appComponent;
        private FeedbackDetailContract.View2 view;

        @Override
        public FeedbackDetailComponent2 build() {
            // Unset values are reported here, before any injection runs; the message is the unset
            // type's canonical name followed by must be set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(FeedbackDetailContract.View2.class.getCanonicalName()
                        + " must be set");
            }
            return new FeedbackDetailComponent(this);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Rejects null immediately with NullPointerException, so build's check only catches a
            // setter that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /* 设置UI组件 */
        @Override
        public Builder view(FeedbackDetailContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
