/*
 * Builds the card record screen's presenter by hand on each inject(). build() first checks that an
 * AppComponent and an EmptyContractD.View2 were supplied. inject() then creates a CardRecordModel
 * from the AppComponent's repository manager and gives it Gson and the Application. A
 * CardRecordPresenter is built from that model and the stored view, given an error handler,
 * Application, image loader and app manager, and stored on the activity through
 * BaseActivity_MembersInjector. Nothing is cached, so every AppComponent accessor is called again
 * at each injection, and a null from any of them throws NullPointerException out of inject(), not
 * out of build().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.EmptyContractD;
import com.taltalio.healthxicheng.mvp.model.CardRecordModel;
import com.taltalio.healthxicheng.mvp.model.CardRecordModel_Factory;
import com.taltalio.healthxicheng.mvp.model.CardRecordModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.CardRecordPresenter;
import com.taltalio.healthxicheng.mvp.presenter.CardRecordPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.CardRecordPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.CardRecordActivity;

import dagger.internal.Preconditions;

public final class DaggerCardRecordComponent implements CardRecordComponent {
    /**
     * Set once in initialize and read by every provide and inject method; build() guarantees it is
     * non-null before any of them can run.
     */
    private com.jess.arms.di.component.AppComponent appComponent;
    /**
     * The same view instance is passed to every presenter this component creates, across all
     * inject() calls.
     */
    private EmptyContractD.View2 view;

    /**
     * Only Builder.build() reaches this, and it has already rejected a missing appComponent or
     * view.
     */
    private DaggerCardRecordComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Each call returns a fresh builder with nothing set; appComponent() and view() must both be
     * called before build().
     */
    public static CardRecordComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each call makes a new model. If appComponent.repositoryManager() returns null, this throws
     * NullPointerException with the message below instead of passing null on.
     */
    private CardRecordModel provideCardRecordModel() {
        return injectCardRecordModel(CardRecordModel_Factory.newInstance(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The model is built first and belongs only to this presenter; the presenter's fields are
     * filled after construction by injectCardRecordPresenter.
     */
    private CardRecordPresenter provideCardRecordPresenter() {
        return injectCardRecordPresenter(CardRecordPresenterFactory.newInstance(this.provideCardRecordModel(), this.view));
    }

    /**
     * Copies references only; no AppComponent accessor is called here, so a failing accessor
     * surfaces later, at inject() time.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    /**
     * A new presenter is created on each call, so injecting the same activity twice leaves it
     * holding the second presenter.
     */
    private CardRecordActivity injectCardRecordActivity(CardRecordActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.provideCardRecordPresenter());
        return instance;
    }

    /**
     * Gson is injected before Application; the first null stops injection with
     * NullPointerException before the model is returned.
     */
    private CardRecordModel injectCardRecordModel(CardRecordModel instance) {
        CardRecordModel_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        CardRecordModel_MembersInjector.injectMApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Four fields are filled in order (error handler, Application, image loader, app manager),
     * each null-checked just before assignment.
     */
    private CardRecordPresenter injectCardRecordPresenter(CardRecordPresenter instance) {
        CardRecordPresenterMembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        CardRecordPresenterMembersInjector.injectApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        CardRecordPresenterMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        CardRecordPresenterMembersInjector.injectAppManager(instance, Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Public entry point; it delegates and discards the returned activity.
     */
    @Override
    public void inject(CardRecordActivity activity) {
        this.injectCardRecordActivity(activity);
    }

    /**
     * Holds the two required inputs; the setters reject null at once, and build() rejects any
     * input never set.
     */
    private static final class Builder implements CardRecordComponent.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;
        private EmptyContractD.View2 view;

        @Override
        public CardRecordComponent build() {
            // appComponent is checked before view, so with both missing the message names
            // AppComponent.
            if (this.appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(EmptyContractD.View2.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCardRecordComponent(this);
            }
        }

        @Override
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // A null argument throws NullPointerException here rather than IllegalStateException
            // later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(EmptyContractD.View2 view) {
            // A second call replaces the earlier view; only the last one reaches the component.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
