/*
 * Builds the login screen's presenter by hand on every inject(). A new LoginModel is created from
 * the AppComponent's repository manager and given Gson and the Application. A new LoginPresenter
 * then takes that model and the ConcernSurveyContract.View2 and receives an error handler,
 * Application, image loader and app manager before being set on the LoginActivity through
 * BaseActivity_MembersInjector. Only the AppComponent and view are stored, and every other
 * dependency is fetched at injection time, so a null from the AppComponent throws
 * NullPointerException from inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.mvp.model.LoginModel;
import com.taltalio.healthxicheng.mvp.model.LoginModel_Factory;
import com.taltalio.healthxicheng.mvp.model.LoginModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.LoginPresenter;
import com.taltalio.healthxicheng.mvp.presenter.LoginPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.LoginPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Never changed after initialize; each inject() reads through it again.
     */
    private com.jess.arms.di.component.AppComponent appComponent;
    /**
     * Shared by every presenter this component makes.
     */
    private ConcernSurveyContract.View2 view;

    private DaggerLoginComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Returns a new builder on each call; appComponent() and view() are both required before
     * build().
     */
    public static LoginComponent.Builder builder() {
        return new Builder();
    }

    /**
     * A new model is created on every call. A null from appComponent.repositoryManager() fails here with
     * NullPointerException.
     */
    private LoginModel provideLoginModel() {
        return injectLoginModel(LoginModel_Factory.newInstance(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Model creation happens inside this call, so no two presenters share a LoginModel.
     */
    private LoginPresenter provideLoginPresenter() {
        return injectLoginPresenter(LoginPresenter_Factory.newInstance(this.provideLoginModel(), this.view));
    }

    /**
     * Stores references only; the AppComponent is not queried here.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    /**
     * Builds a fresh presenter and assigns it; injecting one activity twice leaves it with the
     * second presenter.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.provideLoginPresenter());
        return instance;
    }

    /**
     * Injects Gson, then Application; a null from either aborts with NullPointerException before
     * the model is returned.
     */
    private LoginModel injectLoginModel(LoginModel instance) {
        LoginModel_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        LoginModel_MembersInjector.injectMApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Each of the four fields triggers its own AppComponent call and null check, in the order
     * shown.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        LoginPresenterMembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterMembersInjector.injectApplication(instance, Preconditions.checkNotNull(this.appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(this.appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterMembersInjector.injectAppManager(instance, Preconditions.checkNotNull(this.appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
        this.injectLoginActivity(activity);
    }

    /**
     * Holds the inputs until build() and supplies no defaults.
     */
    private static final class Builder implements LoginComponent.Builder {
        private com.jess.arms.di.component.AppComponent appComponent;
        private ConcernSurveyContract.View2 view;

        @Override
        public LoginComponent build() {
            // With both inputs missing, the AppComponent check fires first, so its name is the one
            // reported.
            if (this.appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(ConcernSurveyContract.View2.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLoginComponent(this);
            }
        }

        @Override
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // Null fails here with NullPointerException rather than in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(ConcernSurveyContract.View2 view) {
            // Calling again replaces the earlier view.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
