/*
 * Injects HomePageFragment with a presenter built on the spot, with no Provider objects. The
 * component keeps only the AppComponent and HomeContract.HomeView from its builder. On each inject
 * it constructs a HomePageModel, sets the model's Gson and Application, constructs a
 * HomePagePresenter from that model and the view, then sets the presenter's four framework fields.
 * Nothing is cached, so every inject call creates a new model and presenter and calls each
 * AppComponent accessor again.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.mvp.model.HomePageModel;
import com.taltalio.healthxicheng.mvp.model.HomePageModelFactory;
import com.taltalio.healthxicheng.mvp.model.HomePageModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HomePagePresenter;
import com.taltalio.healthxicheng.mvp.presenter.HomePagePresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.HomePagePresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.fragment.HomePageFragment;

import dagger.internal.Preconditions;

public final class HomePageComponent implements HomePageComponent2 {
    /**
     * Copied from the builder in initialize and never reassigned; every presenter this component
     * creates gets the same view.
     */
    private AppComponent appComponent;
    private HomeContract.HomeView view;

    public static HomePageComponent2.Builder builder() {
        // A new builder per call; builders share no state.
        return new HomePageBuilder();
    }

    /**
     * The constructor gets appComponent.repositoryManager(). Gson and Application are injected afterwards, so they
     * are still unset while the constructor runs.
     */
    private HomePageModel homePageModel() {
        return injectHomePageModel(HomePageModelFactory.provideNewInstance(Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
    }

    private HomePagePresenter homePagePresenter() {
        // homePageModel() runs first, so the presenter constructor receives a model that already
        // has its Gson and Application.
        return injectHomePagePresenter(HomePagePresenterFactory.newInstance(homePageModel(), view));
    }

    /**
     * Only stores references; no AppComponent accessor is called until inject.
     */
    private void initialize(final HomePageBuilder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private HomePageFragment injectHomePageFragment(HomePageFragment instance) {
        // homePagePresenter() runs here, so a null from any AppComponent accessor surfaces as
        // NullPointerException during inject, not during build.
        com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, homePagePresenter());
        return instance;
    }

    private HomePageModel injectHomePageModel(HomePageModel instance) {
        // Gson is set before Application; if either accessor returns null the method throws and
        // the half-built model is dropped.
        HomePageModelMembersInjector.injectGson(instance,
                Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        HomePageModelMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private HomePagePresenter injectHomePagePresenter(HomePagePresenter instance) {
        // Sets error handler, Application, AppManager and ImageLoader in that order; a null from
        // one accessor throws before the remaining setters run.
        HomePagePresenterMembersInjector.setErrorHandler(instance,
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        HomePagePresenterMembersInjector.setApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        HomePagePresenterMembersInjector.setAppManager(instance,
                Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        HomePagePresenterMembersInjector.setImageLoader(instance,
                Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(HomePageFragment fragment) {
        injectHomePageFragment(fragment);
    }

    /**
     * Private, so instances come only from HomePageBuilder.build after both inputs are checked.
     */
    private HomePageComponent(HomePageBuilder builder) {
        initialize(builder);
    }

    private static final class HomePageBuilder implements HomePageComponent2.Builder {
        private AppComponent appComponent;
        private HomeContract.HomeView view;

        @Override
        public HomePageComponent2 build() {
            // A missing setter fails here with IllegalStateException naming the absent type,
            // before any component exists.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(HomeContract.HomeView.class.getCanonicalName() + " must be set");
            }
            return new HomePageComponent(this);
        }

        @Override
        public HomePageBuilder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException at once; calling again replaces the
            // stored value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HomePageBuilder view(HomeContract.HomeView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
