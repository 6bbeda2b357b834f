/*
 * Declares an activity-scoped Dagger component that injects ConfirmationInfoActivity from
 * ConfirmationInfoModule and the AppComponent dependency. The view it binds is typed as
 * ActionResultContract.View2.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.di.module.ConfirmationInfoModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ConfirmationInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.di.scope.ActivityScope
@Component(modules = ConfirmationInfoModule.class,dependencies = AppComponent.class)
public interface ConfirmationInfoComponent {
    /**
     * Scoped objects are created once per component, so injecting twice through the same component
     * reuses them.
     */
    void inject(ConfirmationInfoActivity registerAndOpenCardActivity);

    @Component.Builder
    interface Builder {
        /**
         * The AppComponent dependency is required, so build throws when this was never called.
         */
        Builder appComponent(AppComponent appComponent);
        /**
         * The given object becomes the only ActionResultContract.View2 in this graph. A null
         * argument is rejected by Dagger.
         */
        @BindsInstance
        Builder view(ActionResultContract.View2 view);
        /**
         * Fails unless both setters were called, and yields an independent component on each call.
         */
        ConfirmationInfoComponent build();
    }
}
