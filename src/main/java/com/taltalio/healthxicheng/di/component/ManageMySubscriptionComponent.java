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
@f.d_2(
  dependencies = AppComponent.class,
  modules = ManageMySubscriptionModule.class
)
public interface ManageMySubscriptionComponent {
    void inject(ManageMySubscriptionActivity activity);

    @f.d_2.a_2
    interface ManageMySubscriptionComponentBuilder {

        /**
         * Each build takes its own DataListContract.View2 through this builder method, not from
         * the module.
         */
        @f.b_2
        ManageMySubscriptionComponentBuilder view(DataListContract.View2 view);

        ManageMySubscriptionComponentBuilder appComponent(AppComponent appComponent);
        ManageMySubscriptionComponent build();
    }
}
