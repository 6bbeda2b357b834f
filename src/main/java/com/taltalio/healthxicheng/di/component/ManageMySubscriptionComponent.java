package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.di.module.ManageMySubscriptionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ManageMySubscriptionActivity;

/**
 * Injects ManageMySubscriptionActivity and lists ManageMySubscriptionModule and a_2 in its
 * annotation.
 */
@com.jess.arms.b.c.a_2
@f.d_2(
  dependencies = a_2.class,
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

        ManageMySubscriptionComponentBuilder appComponent(a_2 appComponent);
        ManageMySubscriptionComponent build();
    }
}
