package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.di.module.MedicalModule;
import com.taltalio.healthxicheng.mvp.ui.fragment.MedicalFragment;

/**
 * Uses b_2 where the activity components use a_2. It injects MedicalFragment and lists
 * MedicalModule and a_2.
 */
@com.jess.arms.b.c.b_2
@f.d_2(
  dependencies = a_2.class,
  modules = MedicalModule.class
)
public interface MedicalFragmentComponent {
    void inject(MedicalFragment fragment);

    @f.d_2.a_2
    interface MedicalFragmentComponentBuilder {

        /**
         * Each build takes its own FamilyDoctorContract.View2 through this method.
         */
        @f.b_2
        MedicalFragmentComponentBuilder view(FamilyDoctorContract.View2 view);

        MedicalFragmentComponentBuilder appComponent(a_2 appComponent);
        MedicalFragmentComponent build();
    }
}
