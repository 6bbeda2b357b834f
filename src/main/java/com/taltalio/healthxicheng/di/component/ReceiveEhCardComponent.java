/*
 * Injects a ReceiveEhCardPresenter into ReceiveEhCardActivity without caching any object between
 * calls. The Builder supplies an AppComponent and an EmptyContractQ.View2, which initialize copies
 * into fields. Each inject builds a new model from the repository manager, sets its Gson and
 * Application members, and builds a presenter around that model and the stored view. It then sets
 * the presenter's error handler, application, image loader and app manager members.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.mvp.model.ReceiveEhCardModel;
import com.taltalio.healthxicheng.mvp.model.ReceiveEhCardModel_Factory;
import com.taltalio.healthxicheng.mvp.model.ReceiveEhCardModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ReceiveEhCardPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ReceiveEhCardPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.ReceiveEhCardPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.ReceiveEhCardActivity;
import com.taltalio.healthxicheng.contract.EmptyContractQ;

import dagger.internal.Preconditions;

public final class ReceiveEhCardComponent implements ReceiveEhCardComponent2 {
    /**
     * Set once from the builder and read on every inject, since nothing is cached.
     */
    private AppComponent appComponent;
    private EmptyContractQ.View2 view;

    public static ReceiveEhCardComponent2.Builder builder() {
        return new Builder();
    }

    /**
     * The repository manager goes through the constructor, while Gson and Application are set
     * afterwards by injectReceiveEhCardModel; a null from AppComponent throws
     * NullPointerException.
     */
    private ReceiveEhCardModel getReceiveEhCardModel() {
        return injectReceiveEhCardModel(ReceiveEhCardModel_Factory.newInstance(Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    private ReceiveEhCardPresenter getReceiveEhCardPresenter() {
        // The model is built first because the presenter's constructor takes it together with the
        // view.
        return injectReceiveEhCardPresenter(ReceiveEhCardPresenterFactory.newInstance(getReceiveEhCardModel(), view));
    }

    private void initialize(final Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    private ReceiveEhCardActivity injectReceiveEhCardActivity(ReceiveEhCardActivity instance) {
        // Example: two inject calls, even on the same activity, create two separate presenters
        // backed by two separate models.
        BaseActivity_MembersInjector.injectMPresenter(instance, getReceiveEhCardPresenter());
        return instance;
    }

    /**
     * These members are set only after construction, so they are not yet present while the model's
     * constructor runs.
     */
    private ReceiveEhCardModel injectReceiveEhCardModel(ReceiveEhCardModel instance) {
        ReceiveEhCardModel_MembersInjector.injectMGson(instance,
                Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        ReceiveEhCardModel_MembersInjector.injectMApplication(instance,
                Preconditions.checkNotNull(appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets four members after construction; each one is looked up fresh from AppComponent and
     * fails with NullPointerException on null.
     */
    private ReceiveEhCardPresenter injectReceiveEhCardPresenter(ReceiveEhCardPresenter instance) {
        ReceiveEhCardPresenterMembersInjector.injectErrorHandler(instance,
                Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method"));
        ReceiveEhCardPresenterMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(),
                        "Cannot return null from a non-@Nullable component method"));
        ReceiveEhCardPresenterMembersInjector.injectImageLoader(instance,
                Preconditions.checkNotNull(appComponent.imageLoader(),
                        "Cannot return null from a non-@Nullable component method"));
        ReceiveEhCardPresenterMembersInjector.injectAppManager(instance,
                Preconditions.checkNotNull(appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(ReceiveEhCardActivity activity) {
        injectReceiveEhCardActivity(activity);
    }

    /**
     * Reached only through Builder.build, which has already rejected an unset AppComponent or
     * view.
     */
    private ReceiveEhCardComponent(Builder builder) {
        initialize(builder);
    }

    private static final class Builder implements ReceiveEhCardComponent2.Builder {
        private AppComponent appComponent;
        private EmptyContractQ.View2 view;

        @Override
        public ReceiveEhCardComponent2 build() {
            // Each check reports an unset value by its canonical class name in an
            // IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(EmptyContractQ.View2.class.getCanonicalName()
                        + " must be set");
            }
            return new ReceiveEhCardComponent(this);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Throws NullPointerException immediately for a null argument.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /* 设置UI组件 */
        @Override
        public Builder view(EmptyContractQ.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
