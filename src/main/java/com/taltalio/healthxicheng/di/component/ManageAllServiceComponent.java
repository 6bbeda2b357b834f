package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.di.module.ManageAllServiceModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ManageAllServiceActivity;

/**
 * Injects ManageAllServiceActivity and lists ManageAllServiceModule and AppComponent in its annotation.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = ManageAllServiceModule.class
)
public interface ManageAllServiceComponent {
    void inject(ManageAllServiceActivity activity);

    @dagger.Component.Builder
    interface ManageAllServiceComponentBuilder {

        /**
         * Each build takes its own MedicalServiceContract.View2 through this builder method.
         */
        @dagger.BindsInstance
        ManageAllServiceComponentBuilder view(MedicalServiceContract.View2 view);

        ManageAllServiceComponentBuilder appComponent(AppComponent appComponent);
        ManageAllServiceComponent build();
    }
}
