package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.di.module.ManageAllServiceModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ManageAllServiceActivity;

/**
 * Injects ManageAllServiceActivity and lists ManageAllServiceModule and a_2 in its annotation.
 */
@com.jess.arms.b.c.a_2
@f.d_2(
  dependencies = a_2.class,
  modules = ManageAllServiceModule.class
)
public interface ManageAllServiceComponent {
    void inject(ManageAllServiceActivity activity);

    @f.d_2.a_2
    interface ManageAllServiceComponentBuilder {

        /**
         * Each build takes its own MedicalServiceContract.View2 through this builder method.
         */
        @f.b_2
        ManageAllServiceComponentBuilder view(MedicalServiceContract.View2 view);

        ManageAllServiceComponentBuilder appComponent(a_2 appComponent);
        ManageAllServiceComponent build();
    }
}
