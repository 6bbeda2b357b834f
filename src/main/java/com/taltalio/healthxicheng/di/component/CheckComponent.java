/*
 * Dagger component interface for CheckActivity at activity scope. A builder takes the
 * MedicalGuideContract.View2 instance and the AppComponent, and build() returns the component. Its
 * inject call then fills the activity's injectable fields from CheckModule and AppComponent.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.di.module.CheckModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckActivity;

/**
 * Injection point for CheckActivity, listing CheckModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = CheckModule.class
)
public interface CheckComponent {
    void inject(CheckActivity activity);

    @dagger.Component.Builder
    interface CheckComponentBuilder {

        /**
         * BindsInstance puts the passed view itself into this component's graph, so CheckModule
         * can depend on it without providing it.
         */
        @dagger.BindsInstance
        CheckComponentBuilder view(MedicalGuideContract.View2 view);

        CheckComponentBuilder appComponent(AppComponent appComponent);
        CheckComponent build();
    }
}
