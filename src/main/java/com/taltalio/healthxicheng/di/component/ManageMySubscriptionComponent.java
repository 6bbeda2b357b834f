package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.di.module.ManageMySubscriptionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ManageMySubscriptionActivity;

/**
 * Injects ManageMySubscriptionActivity and lists ManageMySubscriptionModule and AppComponent in its
 * annotation.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = ManageMySubscriptionModule.class
)
public interface ManageMySubscriptionComponent {
    void inject(ManageMySubscriptionActivity activity);

    @dagger.Component.Builder
    interface ManageMySubscriptionComponentBuilder {

        /**
         * Each build takes its own DataListContract.View2 through this builder method, not from
         * the module.
         */
        @dagger.BindsInstance
        ManageMySubscriptionComponentBuilder view(DataListContract.View2 view);

        ManageMySubscriptionComponentBuilder appComponent(AppComponent appComponent);
        ManageMySubscriptionComponent build();
    }
}
