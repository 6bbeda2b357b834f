/*
 * Injects VerifyByNameAndIdActivity with a freshly assembled presenter. VerifyByNameAndIdBuilder
 * requires an AppComponent and a RealNameContract.RealNameView, and the private constructor only
 * stores them. Each inject call builds a VerifyByNameAndIdModel and sets its Gson and Application.
 * It then builds a VerifyByNameAndIdPresenter from that model and the stored view, sets its error
 * handler, Application, AppManager and ImageLoader, and passes it to the activity. No object is
 * cached between calls, and every AppComponent accessor is called again each time.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.model.VerifyByNameAndIdModel;
import com.taltalio.healthxicheng.mvp.model.VerifyByNameAndIdModelFactory;
import com.taltalio.healthxicheng.mvp.model.VerifyByNameAndIdModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.VerifyByNameAndIdPresenter;
import com.taltalio.healthxicheng.mvp.presenter.VerifyByNameAndIdPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.VerifyByNameAndIdPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.VerifyByNameAndIdActivity;

import dagger.internal.Preconditions;

public final class VerifyByNameAndIdComponent implements VerifyByNameAndIdComponent2 {
    /**
     * Assigned only in initialize and read by every factory method; all presenters from this
     * component share this view.
     */
    private AppComponent appComponent;
    private RealNameContract.RealNameView view;

    public static VerifyByNameAndIdComponent2.Builder builder() {
        // A new, empty builder on each call.
        return new VerifyByNameAndIdBuilder();
    }

    /**
     * The model is constructed with appComponent.repositoryManager() and only then gets Gson and Application by
     * field injection, so its constructor cannot rely on those fields.
     */
    private VerifyByNameAndIdModel verifyByNameAndIdModel() {
        // A null from repositoryManager() throws NullPointerException before the model is
        // constructed.
        return injectVerifyByNameAndIdModel(VerifyByNameAndIdModelFactory.newInstance(Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
    }

    private VerifyByNameAndIdPresenter verifyByNameAndIdPresenter() {
        // Creating the model first means the presenter constructor receives a model whose Gson and
        // Application are already set.
        return injectVerifyByNameAndIdPresenter(VerifyByNameAndIdPresenterFactory.newInstance(verifyByNameAndIdModel(), view));
    }

    /**
     * Nothing is read from AppComponent here, so a misbehaving accessor only shows up when inject
     * runs.
     */
    private void initialize(final VerifyByNameAndIdBuilder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private VerifyByNameAndIdActivity injectVerifyByNameAndIdActivity(VerifyByNameAndIdActivity instance) {
        // This is the only place a presenter is made. Two inject calls, even on the same activity,
        // create two separate presenters and models.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, verifyByNameAndIdPresenter());
        return instance;
    }

    private VerifyByNameAndIdModel injectVerifyByNameAndIdModel(VerifyByNameAndIdModel instance) {
        // Gson is set before Application; a null from either accessor aborts the whole inject with
        // NullPointerException.
        VerifyByNameAndIdModelMembersInjector.injectGson(instance,
                Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        VerifyByNameAndIdModelMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * These fields are set after the presenter constructor returns. appComponent.application() is read again
     * here rather than reused from the model.
     */
    private VerifyByNameAndIdPresenter injectVerifyByNameAndIdPresenter(VerifyByNameAndIdPresenter instance) {
        // Order is error handler, Application, AppManager, ImageLoader; a null from an earlier
        // accessor throws before the later fields are set.
        VerifyByNameAndIdPresenterMembersInjector.injectErrorHandler(instance,
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        VerifyByNameAndIdPresenterMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        VerifyByNameAndIdPresenterMembersInjector.injectAppManager(instance,
                Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        VerifyByNameAndIdPresenterMembersInjector.injectImageLoader(instance,
                Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(VerifyByNameAndIdActivity activity) {
        // The activity is filled in place, so the returned reference is dropped.
        injectVerifyByNameAndIdActivity(activity);
    }

    /**
     * Only called from VerifyByNameAndIdBuilder.build, after both inputs have been checked.
     */
    private VerifyByNameAndIdComponent(VerifyByNameAndIdBuilder builder) {
        initialize(builder);
    }

    /**
     * Both setters return this builder for chaining; a second call to either replaces the stored
     * value.
     */
    private static final class VerifyByNameAndIdBuilder implements VerifyByNameAndIdComponent2.Builder {
        private AppComponent appComponent;
        private RealNameContract.RealNameView view;

        @Override
        public VerifyByNameAndIdComponent2 build() {
            // A missing setter is reported here as IllegalStateException naming the absent type,
            // so no component exists with a null field.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(RealNameContract.RealNameView.class.getCanonicalName() + " must be set");
            }
            return new VerifyByNameAndIdComponent(this);
        }

        @Override
        public VerifyByNameAndIdBuilder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException on null, so a null never reaches the check
            // in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public VerifyByNameAndIdBuilder view(RealNameContract.RealNameView view) {
            // Same immediate null rejection; the view is kept as given.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
