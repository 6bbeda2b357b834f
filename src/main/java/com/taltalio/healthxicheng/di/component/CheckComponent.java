package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.di.module.CheckModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckActivity;

/**
 * Injection point for CheckActivity, listing CheckModule and the a_2 dependency.
 */
@com.jess.arms.b.c.a_2
@f.d_2(
  dependencies = a_2.class,
  modules = CheckModule.class
)
public interface CheckComponent {
    void inject(CheckActivity activity);

    @f.d_2.a_2
    interface CheckComponentBuilder {

        /**
         * Each build takes its own MedicalGuideContract.View2 through this method.
         */
        @f.b_2
        CheckComponentBuilder view(MedicalGuideContract.View2 view);

        CheckComponentBuilder appComponent(a_2 appComponent);
        CheckComponent build();
    }
}
