package com.taltalio.healthxicheng.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.mvp.model.MedicalModel;
import com.taltalio.healthxicheng.mvp.model.MedicalModelFactory;
import com.taltalio.healthxicheng.mvp.model.MedicalModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.MedicalPresenter;
import com.taltalio.healthxicheng.mvp.presenter.MedicalPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.MedicalPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.fragment.MedicalFragment;

/**
 * MedicalFragmentComponent for MedicalFragment: a new MedicalModel and MedicalPresenter per
 * inject, their fields taken from the AppComponent.
 */
public final class DaggerMedicalComponent implements MedicalFragmentComponent {
    private AppComponent appComponent;

    private FamilyDoctorContract.View2 view;

    private DaggerMedicalComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public static MedicalFragmentComponent.MedicalFragmentComponentBuilder builder() {
        return new Builder();
    }

    private MedicalModel provideMedicalModel() {
        return injectMedicalModel(MedicalModelFactory.newInstance(checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    private MedicalPresenter providePresenter() {
        return injectMedicalPresenter(MedicalPresenter_Factory.newInstance(provideMedicalModel(), view));
    }

    private MedicalModel injectMedicalModel(MedicalModel instance) {
        MedicalModelMembersInjector.injectMGson(instance, checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        MedicalModelMembersInjector.injectMApplication(instance, checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private MedicalPresenter injectMedicalPresenter(MedicalPresenter instance) {
        MedicalPresenter_MembersInjector.injectErrorHandler(instance, checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        MedicalPresenter_MembersInjector.injectApplication(instance, checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        MedicalPresenter_MembersInjector.injectImageLoader(instance, checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        MedicalPresenter_MembersInjector.injectAppManager(instance, checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(MedicalFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, providePresenter());
    }

    private static final class Builder implements MedicalFragmentComponent.MedicalFragmentComponentBuilder {
        private AppComponent appComponent;

        private FamilyDoctorContract.View2 view;

        @Override
        public Builder view(FamilyDoctorContract.View2 view) {
            this.view = checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public MedicalFragmentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(FamilyDoctorContract.View2.class.getCanonicalName() + " must be set");
            }
            return new DaggerMedicalComponent(this);
        }
    }
}
