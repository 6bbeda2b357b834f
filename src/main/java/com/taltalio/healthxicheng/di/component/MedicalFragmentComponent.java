package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.di.module.MedicalModule;
import com.taltalio.healthxicheng.mvp.ui.fragment.MedicalFragment;

/**
 * Uses b_2 where the activity components use AppComponent. It injects MedicalFragment and lists
 * MedicalModule and AppComponent.
 */
@com.jess.arms.di.scope.FragmentScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = MedicalModule.class
)
public interface MedicalFragmentComponent {
    void inject(MedicalFragment fragment);

    @dagger.Component.Builder
    interface MedicalFragmentComponentBuilder {

        /**
         * Each build takes its own FamilyDoctorContract.View2 through this method.
         */
        @dagger.BindsInstance
        MedicalFragmentComponentBuilder view(FamilyDoctorContract.View2 view);

        MedicalFragmentComponentBuilder appComponent(AppComponent appComponent);
        MedicalFragmentComponent build();
    }
}
