/*
 * Builds and injects the presenter for HelpAndFeedbackActivity. The builder collects an
 * AppComponent and a FeedbackHistoryContract.FeedbackHistoryView, and the private constructor runs
 * initialize, which turns them into one Provider per dependency. Most providers are thin adapters
 * that call an AppComponent accessor on every get() and reject null. The model and presenter
 * providers are wrapped in DoubleCheck, so one component creates each at most once and later
 * inject calls reuse them.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.mvp.model.HelpAndFeedbackModel;
import com.taltalio.healthxicheng.mvp.model.HelpAndFeedbackModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.HelpAndFeedbackPresenter;
import com.taltalio.healthxicheng.mvp.presenter.HelpAndFeedbackPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.HelpAndFeedbackActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpAndFeedbackComponent implements HelpAndFeedbackComponent2 {
    /**
     * Every provider field is assigned only in initialize, during construction, and is only read
     * afterwards.
     */
    private AppServiceProvider appServiceProvider;
    private Provider<FeedbackHistoryContract.FeedbackHistoryView> viewProvider;
    private Provider<HelpAndFeedbackModel> helpAndFeedbackModelProvider;
    private ExecutorProvider executorProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private Provider<HelpAndFeedbackPresenter> helpAndFeedbackPresenterProvider;
    private ApplicationProvider applicationProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;

    /**
     * Dagger内部代码通过Builder模式来构建一个Component,因此Component必须提供一个Builder的实现
     * 以便Dagger通过这个Builder来创建一个Component
     */
    public static HelpAndFeedbackComponent2.Builder builder() {
        // A fresh builder per call, so values set on one builder never reach another.
        return new HelpAndFeedbackBuilder();
    }

    @Override
    public void inject(HelpAndFeedbackActivity helpAndFeedbackActivity) {
        // The activity is changed in place, so the returned instance is not needed.
        injectHelpAndFeedbackActivity(helpAndFeedbackActivity);
    }

    /**
     * Setters may be called in either order; a second call replaces the earlier value.
     */
    private static final class HelpAndFeedbackBuilder implements HelpAndFeedbackComponent2.Builder {
        private AppComponent appComponent;
        private FeedbackHistoryContract.FeedbackHistoryView view;

        @Override
        public HelpAndFeedbackComponent2 build() {
            // Both checks run before construction, so initialize can read builder.appComponent and
            // builder.view without null checks.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(FeedbackHistoryContract.FeedbackHistoryView.class.getCanonicalName() + " must be set");
            }
            return new HelpAndFeedbackComponent(this);
        }

        @Override
        public HelpAndFeedbackBuilder appComponent(AppComponent appComponent) {
            // Preconditions.checkNotNull throws NullPointerException for null, so a null argument
            // fails here rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }


        @Override
        public HelpAndFeedbackBuilder view(FeedbackHistoryContract.FeedbackHistoryView view) {
            // The view is stored as given and later wrapped unchanged by InstanceFactory.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

    }

    //初始化模块并提供注入的实例
    private void initialize(final HelpAndFeedbackBuilder builder) {
        // These adapters only keep the AppComponent reference; no accessor runs until something
        // calls get(), so construction reads nothing from AppComponent.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Must follow the three lines above, because the model factory receives
        // repositoryManagerProvider, gsonProvider and applicationProvider and needs them already
        // assigned. DoubleCheck lets the first get() build the model and returns that same
        // instance on every later get().
        this.helpAndFeedbackModelProvider = DoubleCheck.provider(HelpAndFeedbackModelFactory.create(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider));//DoubleCheck 双检查,防并发
        // Always hands back the single view object supplied to the builder.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.executorProvider = new ExecutorProvider(builder.appComponent);
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        // Passing helpAndFeedbackModelProvider means the presenter gets the cached model.
        // executorProvider yields appComponent.imageLoader() and appServiceProvider yields
        // appComponent.appManager().
        this.helpAndFeedbackPresenterProvider = DoubleCheck.provider(HelpAndFeedbackPresenterFactory.create((Provider) helpAndFeedbackModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, executorProvider, appServiceProvider));//双检查锁定
    }


    private HelpAndFeedbackActivity injectHelpAndFeedbackActivity(HelpAndFeedbackActivity instance) {
        // Because the provider is wrapped in DoubleCheck, a second inject on this component sets
        // the same presenter instance as the first.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.helpAndFeedbackPresenterProvider.get());
        return instance;
    }

    /**
     * Reached only through HelpAndFeedbackBuilder.build, which has already checked both inputs.
     */
    private HelpAndFeedbackComponent(HelpAndFeedbackBuilder builder) {
        initialize(builder);
    }

    /**
     * Like the other nested adapters, this calls its AppComponent accessor on every get() and
     * throws NullPointerException with the given message if the accessor returns null.
     */
    private static class ApplicationProvider implements Provider<Application> {

        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies appComponent.appManager(); initialize passes it as the presenter factory's final
     * argument.
     */
    private static class AppServiceProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final AppComponent appComponent;

        AppServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            return Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies appComponent.imageLoader(); initialize passes it to the presenter factory just
     * before appServiceProvider.
     */
    private static class ExecutorProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
        private final AppComponent appComponent;

        ExecutorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {
            return Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
