/*
 * Injects IdentifyCodeActivity by building its presenter directly each time inject is called.
 * IdentifyCodeBuilder checks that an AppComponent and an EmptyContractA.View2 were supplied, and
 * the private constructor just stores them. inject builds an IdentifyCodeModel and sets its Gson
 * and Application. It then builds an IdentifyCodePresenter around that model and the stored view,
 * sets four framework fields on the presenter and hands it to the activity. Neither model nor
 * presenter is kept, so repeated inject calls produce new ones.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.EmptyContractA;
import com.taltalio.healthxicheng.mvp.model.IdentifyCodeModel;
import com.taltalio.healthxicheng.mvp.model.IdentifyCodeModelFactory;
import com.taltalio.healthxicheng.mvp.model.IdentifyCodeModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyCodePresenter;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyCodePresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyCodePresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.IdentifyCodeActivity;

import dagger.internal.Preconditions;

/**
 * 根据该界面的类型定义container
 * <p>
 */
public final class IdentifyCodeComponent2 implements IdentifyCodeComponent {
    /**
     * Set once in initialize and read on every inject; the same view object goes to every
     * presenter this component makes.
     */
    private AppComponent appComponent;
    private EmptyContractA.View2 view;

    public static IdentifyCodeComponent.Builder builder() {
        // Each call returns an independent builder.
        return new IdentifyCodeBuilder();
    }

    /**
     * appComponent.repositoryManager() goes to the model constructor. Gson and Application are set afterwards, so
     * they are unavailable inside the constructor.
     */
    private IdentifyCodeModel identifyCodeModel() {
        return injectIdentifyCodeModel(IdentifyCodeModelFactory.newInstance(Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
    }

    private IdentifyCodePresenter identifyCodePresenter() {
        // The model is created and field-injected before the presenter constructor sees it, so the
        // constructor already gets a model with Gson and Application set.
        return injectIdentifyCodePresenter(IdentifyCodePresenterFactory.newInstance(identifyCodeModel(), view));
    }

    /**
     * Stores references only; AppComponent is not queried here, so build succeeds even if an
     * accessor would later return null.
     */
    private void initialize(final IdentifyCodeBuilder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    private IdentifyCodeActivity injectIdentifyCodeActivity(IdentifyCodeActivity instance) {
        // All object creation for this activity happens inside this call, through
        // identifyCodePresenter().
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, identifyCodePresenter());
        return instance;
    }

    private IdentifyCodeModel injectIdentifyCodeModel(IdentifyCodeModel instance) {
        // Gson first, then Application; either accessor returning null throws NullPointerException
        // and inject stops before the presenter is created.
        IdentifyCodeModelMembersInjector.injectGson(instance,
                Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        IdentifyCodeModelMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private IdentifyCodePresenter injectIdentifyCodePresenter(IdentifyCodePresenter instance) {
        // Error handler, Application, AppManager and ImageLoader are set in this order after
        // construction. A null from any accessor throws and leaves the later fields unset on a
        // presenter that is then never handed out.
        IdentifyCodePresenterMembersInjector.injectErrorHandler(instance,
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        IdentifyCodePresenterMembersInjector.injectApplication(instance,
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        IdentifyCodePresenterMembersInjector.injectAppManager(instance,
                Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        IdentifyCodePresenterMembersInjector.injectImageLoader(instance,
                Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(IdentifyCodeActivity activity) {
        // The return value is not needed because the activity instance itself is modified.
        injectIdentifyCodeActivity(activity);
    }

    /**
     * Only IdentifyCodeBuilder.build calls this, after both null checks have passed.
     */
    private IdentifyCodeComponent2(IdentifyCodeBuilder builder) {
        initialize(builder);
    }

    /**
     * Returns itself from both setters so calls can be chained before build.
     */
    private static final class IdentifyCodeBuilder implements IdentifyCodeComponent.Builder {
        private AppComponent appComponent;
        private EmptyContractA.View2 view;

        @Override
        public IdentifyCodeComponent build() {
            // Checking here means a forgotten setter fails with IllegalStateException at build
            // time, not at inject time.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(EmptyContractA.View2.class.getCanonicalName() + " must be set");
            }
            return new IdentifyCodeComponent2(this);
        }

        @Override
        public IdentifyCodeBuilder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException immediately; a repeated call overwrites
            // the earlier component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public IdentifyCodeBuilder view(EmptyContractA.View2 view) {
            // Same null rejection as appComponent; the view is stored unchanged.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
