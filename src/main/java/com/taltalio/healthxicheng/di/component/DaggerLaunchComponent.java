/*
 * Injects LaunchActivity with a presenter built anew on each inject() call from the AppComponent
 * and LaunchView stored by the builder. A LaunchModel is constructed from the repository manager
 * and then given Gson and Application through LaunchModel_MembersInjector; a LaunchPresenter is
 * constructed from that model and the view and then given error handler, Application, image loader
 * and AppManager. The finished presenter goes to
 * BaseMVPArmsActivity_MembersInjector.injectPresenter together with the activity.
 */
package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.taltalio.healthxicheng.contract.LaunchContract;
import com.taltalio.healthxicheng.mvp.model.LaunchModel;
import com.taltalio.healthxicheng.mvp.model.LaunchModelFactory;
import com.taltalio.healthxicheng.mvp.model.LaunchModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.LaunchPresenter;
import com.taltalio.healthxicheng.mvp.presenter.LaunchPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.LaunchPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.BaseMVPArmsActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.LaunchActivity;

/**
 * 给页面注入依赖
 */

public final class DaggerLaunchComponent implements LaunchComponent {
    /**
     * Set once in initialize() and read on every presenter build; nothing in this component caches
     * the model or presenter.
     */
    private com.jess.arms.di.component.AppComponent appComponent;

    private LaunchContract.LaunchView view;

    public static Builder builder() {
        return new LaunchComponentBuilderImpl();
    }

    /**
     * The constructor receives only the repository manager; mGson and mApplication are filled in
     * afterwards by injectLaunchModel.
     */
    private LaunchModel provideLaunchModel() {
        return injectLaunchModel(LaunchModelFactory.newInstance(checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Model first, then presenter, since the presenter constructor takes the model; every call
     * yields a new pair.
     */
    private LaunchPresenter providePresenter() {
        return injectLaunchPresenter(LaunchPresenter_Factory.newInstance(provideLaunchModel(), view));
    }

    private void initialize(final LaunchComponentBuilderImpl builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        BaseMVPArmsActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    private LaunchModel injectLaunchModel(LaunchModel instance) {
        LaunchModel_MembersInjector.injectMGson(instance, checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        LaunchModel_MembersInjector.injectMApplication(instance, checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Member injection runs after the constructor has returned, so LaunchPresenter's constructor
     * cannot use these four values.
     */
    private LaunchPresenter injectLaunchPresenter(LaunchPresenter instance) {
        LaunchPresenter_MembersInjector.injectErrorHandler(instance, checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        LaunchPresenter_MembersInjector.injectApplication(instance, checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        LaunchPresenter_MembersInjector.injectImageLoader(instance, checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        LaunchPresenter_MembersInjector.injectAppManager(instance, checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * A null from any AppComponent getter appears here as NullPointerException, since getters are
     * only called while building the presenter.
     */
    @Override
    public void inject(final LaunchActivity appInitActivity) {
        injectLaunchActivity(appInitActivity);
    }

    private DaggerLaunchComponent(final LaunchComponentBuilderImpl builder) {

        this.initialize(builder);
    }

    private static final class LaunchComponentBuilderImpl implements Builder {
        private LaunchContract.LaunchView view;

        private com.jess.arms.di.component.AppComponent appComponent;

        /**
         * Rejects a builder whose appComponent or view was never set, appComponent first; null
         * arguments were already refused by the setters.
         */
        @Override
        public LaunchComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }

            if (view == null) {
                throw new IllegalStateException(LaunchContract.LaunchView.class.getCanonicalName() + " must be set");
            }

            // The builder keeps its values, so build() may be called again to get another
            // component over the same view.
            return new DaggerLaunchComponent(this);
        }

        @Override
        public LaunchComponentBuilderImpl view(final LaunchContract.LaunchView view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public LaunchComponentBuilderImpl appComponent(final com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }
}
