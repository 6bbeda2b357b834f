package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.di.module.CheckModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckActivity;

/**
 * Injection point for CheckActivity, listing CheckModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@f.d_2(
  dependencies = AppComponent.class,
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

        CheckComponentBuilder appComponent(AppComponent appComponent);
        CheckComponent build();
    }
}
