package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.di.module.ConfirmationInfoModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ConfirmationInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.b.c.a_2
@Component(modules = ConfirmationInfoModule.class,dependencies = a_2.class)
public interface ConfirmationInfoComponent {
    void inject(ConfirmationInfoActivity registerAndOpenCardActivity);

    @Component.Builder
    interface ConfirmationInfoBuilder {
        /**
         * The a_2 dependency is required, so build throws when this was never called.
         */
        ConfirmationInfoBuilder appComponent(a_2 appComponent);
        @BindsInstance
        ConfirmationInfoBuilder view(ActionResultContract.View2 view);
        ConfirmationInfoComponent build();
    }
}
