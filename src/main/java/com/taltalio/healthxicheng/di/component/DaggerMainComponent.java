/*
 * Builds the main screen's presenter by hand for each inject(). A fresh MainModel is created from
 * the AppComponent's repository manager and receives Gson and the Application. A fresh
 * MainPresenter is then constructed from that model and the TextResultContract.View2 and receives
 * an error handler, Application, image loader and app manager. The presenter is finally placed on
 * the MainActivity through BaseActivity_MembersInjector. Because only the AppComponent and view
 * are kept, each injection queries the AppComponent again, and a null there throws
 * NullPointerException from inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.TextResultContract;
import com.taltalio.healthxicheng.mvp.model.MainModel;
import com.taltalio.healthxicheng.mvp.model.MainModel_Factory;
import com.taltalio.healthxicheng.mvp.model.MainModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.MainPresenter;
import com.taltalio.healthxicheng.mvp.presenter.MainPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.MainPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.MainActivity;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
    /**
     * Assigned once in initialize; every provide and inject method reads through it.
     */
    private com.jess.arms.di.component.AppComponent appComponent;
    /**
     * The one view instance handed to every presenter this component creates.
     */
    private TextResultContract.View2 view;

    /**
     * Only Builder.build() invokes this, once both inputs are known to be set.
     */
    private DaggerMainComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Each call gives a blank builder; set appComponent and view, then build().
     */
    public static MainComponent.Builder builder() {
        return new Builder();
    }

    /**
     * A new model is built on each call. A null from appComponent.repositoryManager() fails here with
     * NullPointerException carrying the message below.
     */
    private MainModel provideMainModel() {
        return injectMainModel(MainModel_Factory.newInstance(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Creating the model inside this call gives every presenter its own MainModel.
     */
    private MainPresenter provideMainPresenter() {
        return injectMainPresenter(MainPresenterFactory.newInstance(this.provideMainModel(), this.view));
    }

    /**
     * Copies references only; AppComponent problems appear at inject() time, not here.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    /**
     * A new presenter per call; a second inject() on the same activity replaces the first
     * presenter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.provideMainPresenter());
        return instance;
    }

    /**
     * Gson is injected before Application; a null from either stops injection with
     * NullPointerException.
     */
    private MainModel injectMainModel(MainModel instance) {
        MainModel_MembersInjector.injectGson(instance, Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        MainModel_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The four fields are injected in the order shown, each with its own AppComponent call and
     * null check.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
        MainPresenter_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        MainPresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        MainPresenter_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        MainPresenter_MembersInjector.injectAppManager(instance, Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(MainActivity activity) {
        this.injectMainActivity(activity);
    }

    /**
     * Holds both inputs until build(); nothing is defaulted.
     */
    private static final class Builder implements MainComponent.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;
        private TextResultContract.View2 view;

        @Override
        public MainComponent build() {
            // When both inputs are missing, the AppComponent check fires first and its name
            // appears in the message.
            if (this.appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(TextResultContract.View2.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerMainComponent(this);
            }
        }

        @Override
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // Null is rejected here with NullPointerException instead of in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(TextResultContract.View2 view) {
            // Calling again overwrites the earlier view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
