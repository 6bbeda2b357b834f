/*
 * Injects WaittingActivity with a presenter assembled on demand. WaittingBuilder checks that an
 * AppComponent and a WaitingConsultContract.WaitingConsultView were given, and the component just
 * stores them. Each inject creates a WaittingModel through WaittingModelFactory.provideNewInstance
 * and sets its Gson and Application. It then creates a WaittingPresenter from that model and the
 * view, applies four setters for error handler, Application, AppManager and ImageLoader, and gives
 * the presenter to the activity. Nothing is reused between calls.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.mvp.model.WaittingModel;
import com.taltalio.healthxicheng.mvp.model.WaittingModelFactory;
import com.taltalio.healthxicheng.mvp.model.WaittingModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.WaittingPresenter;
import com.taltalio.healthxicheng.mvp.presenter.WaittingPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.WaittingPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.WaittingActivity;

import dagger.internal.Preconditions;

public final class WaittingComponent implements WaittingComponent2 {
    /**
     * Set once from the builder; every presenter built here gets this same view object.
     */
    private AppComponent appComponent;
    private WaitingConsultContract.WaitingConsultView view;

    public static WaittingComponent2.Builder builder() {
        // Returns a separate builder each time.
        return new WaittingBuilder();
    }

    /**
     * The model receives appComponent.repositoryManager() in its constructor, and Gson and Application only by
     * field injection after it returns.
     */
    private WaittingModel waittingModel() {
        // repositoryManager() is the model's only constructor input; a null result throws
        // NullPointerException before construction.
        return injectWaittingModel(WaittingModelFactory.provideNewInstance(Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
    }

    private WaittingPresenter waittingPresenter() {
        // waittingModel() runs first, so the presenter is constructed with a model whose Gson and
        // Application are already set.
        return injectWaittingPresenter(WaittingPresenterFactory.newInstance(waittingModel(), view));
    }

    /**
     * No AppComponent accessor is called here; problems with them appear only on inject.
     */
    private void initialize(final WaittingBuilder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private WaittingActivity injectWaittingActivity(WaittingActivity instance) {
        // Builds a new model and presenter on every call, so injecting twice yields two unrelated
        // presenters.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, waittingPresenter());
        return instance;
    }

    private WaittingModel injectWaittingModel(WaittingModel instance) {
        // Gson goes in before Application; if either is null the exception ends inject before any
        // presenter exists.
        WaittingModelMembersInjector.injectGson(instance,
                Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        WaittingModelMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private WaittingPresenter injectWaittingPresenter(WaittingPresenter instance) {
        // Setters run in this order after construction; a null from one accessor throws and the
        // remaining setters are skipped.
        WaittingPresenterMembersInjector.setErrorHandler(instance,
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        WaittingPresenterMembersInjector.setApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        WaittingPresenterMembersInjector.setAppManager(instance,
                Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        WaittingPresenterMembersInjector.setImageLoader(instance,
                Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(WaittingActivity searchActivity) {
        // The activity is modified in place; the returned instance is ignored.
        injectWaittingActivity(searchActivity);
    }

    /**
     * Reachable only from WaittingBuilder.build, once both checks have passed.
     */
    private WaittingComponent(WaittingBuilder builder) {
        initialize(builder);
    }

    /**
     * Setters chain by returning this builder; a repeated call overwrites the earlier value.
     */
    private static final class WaittingBuilder implements WaittingComponent2.Builder {
        private AppComponent appComponent;
        private WaitingConsultContract.WaitingConsultView view;

        @Override
        public WaittingComponent2 build() {
            // A forgotten setter fails here with IllegalStateException, so inject never sees a
            // null AppComponent or view.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(WaitingConsultContract.WaitingConsultView.class.getCanonicalName() + " must be set");
            }
            return new WaittingComponent(this);
        }

        @Override
        public WaittingBuilder appComponent(AppComponent appComponent) {
            // Null is rejected at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public WaittingBuilder view(WaitingConsultContract.WaitingConsultView view) {
            // The view is stored unchanged after the same null check.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
