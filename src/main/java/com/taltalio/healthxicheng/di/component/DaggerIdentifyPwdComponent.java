/*
 * Injects IdentifyPwdActivity with a presenter built by direct calls instead of provider objects,
 * so nothing is cached and every inject() makes a new IdentifyPwdModel and IdentifyPwdPresenter.
 * The model is constructed with the repository manager, then given Gson and Application; the
 * presenter is constructed with that model and the view, then given the error handler,
 * Application, image loader and AppManager. Each AppComponent getter is null-checked where it is
 * used, during inject(), not at build().
 */
package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.taltalio.healthxicheng.contract.EmptyContractB;
import com.taltalio.healthxicheng.mvp.model.IdentifyPwdModel;
import com.taltalio.healthxicheng.mvp.model.IdentifyPwdModelFactory;
import com.taltalio.healthxicheng.mvp.model.IdentifyPwdModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyPwdMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyPwdPresenter;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyPwdPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.IdentifyPwdActivity;

public final class DaggerIdentifyPwdComponent implements IdentifyPwdComponent {
    /**
     * Both fields are copied from the builder in initialize(); the view goes to every presenter
     * this component makes.
     */
    private com.jess.arms.di.component.AppComponent appComponent;

    private EmptyContractB.View2 view;

    public static IdentifyPwdComponentBuilder builder() {
        return new IdentifyPwdComponentBuilderImpl();
    }

    /**
     * Gson and Application are set only after the constructor returns, so the model's constructor
     * sees just the repository manager.
     */
    private IdentifyPwdModel provideIdentifyPwdModel() {
        return injectIdentifyPwdModel(IdentifyPwdModelFactory.newInstance(checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The model is made first because the presenter constructor takes it; two calls give two
     * unrelated model and presenter pairs.
     */
    private IdentifyPwdPresenter providePresenter() {
        return injectIdentifyPwdPresenter(IdentifyPwdPresenterFactory.newInstance(provideIdentifyPwdModel(), view));
    }

    /**
     * Only stores references; no AppComponent getter runs until a presenter is requested.
     */
    private void initialize(final IdentifyPwdComponentBuilderImpl builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private IdentifyPwdActivity injectIdentifyPwdActivity(IdentifyPwdActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
        return instance;
    }

    private IdentifyPwdModel injectIdentifyPwdModel(IdentifyPwdModel instance) {
        IdentifyPwdModelMembersInjector.injectGson(instance, checkNotNull(appComponent.gson(),
                "Cannot return null from a non-@Nullable component method"));
        IdentifyPwdModelMembersInjector.injectApplication(instance, checkNotNull(appComponent.application(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets four members after construction, in a fixed order; the first null getter aborts with
     * NullPointerException before the remaining members are set.
     */
    private IdentifyPwdPresenter injectIdentifyPwdPresenter(IdentifyPwdPresenter instance) {
        IdentifyPwdMembersInjector.injectErrorHandler(instance, checkNotNull(appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method"));
        IdentifyPwdMembersInjector.injectApplication(instance, checkNotNull(appComponent.application(),
                "Cannot return null from a non-@Nullable component method"));
        IdentifyPwdMembersInjector.injectImageLoader(instance, checkNotNull(appComponent.imageLoader(),
                "Cannot return null from a non-@Nullable component method"));
        IdentifyPwdMembersInjector.injectAppManager(instance, checkNotNull(appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Each call hands the activity a newly built presenter through
     * BaseActivity_MembersInjector.injectMPresenter.
     */
    @Override
    public void inject(final IdentifyPwdActivity appInitActivity) {
        injectIdentifyPwdActivity(appInitActivity);
    }

    private DaggerIdentifyPwdComponent(final IdentifyPwdComponentBuilderImpl builder) {

        this.initialize(builder);
    }

    private static final class IdentifyPwdComponentBuilderImpl implements IdentifyPwdComponentBuilder {
        private EmptyContractB.View2 view;

        private com.jess.arms.di.component.AppComponent appComponent;

        /**
         * appComponent is checked first; the setters already refuse null, so these checks only
         * catch a setter that was never called.
         */
        @Override
        public IdentifyPwdComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(EmptyContractB.View2.class.getCanonicalName() + " must be set");
            }
            return new DaggerIdentifyPwdComponent(this);
        }

        @Override
        public IdentifyPwdComponentBuilderImpl view(final EmptyContractB.View2 view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public IdentifyPwdComponentBuilderImpl appComponent(final com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }
}
