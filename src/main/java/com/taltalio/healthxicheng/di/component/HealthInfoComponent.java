/*
 * Declares an activity-scoped component that injects HealthInfoActivity, drawing on AppComponent
 * and HealthInfoModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.HealthInfoContract;
import com.taltalio.healthxicheng.di.module.HealthInfoModule;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HealthInfoModule.class)
public interface HealthInfoComponent {
    void inject(HealthInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance, so anything asking for
         * HealthInfoContract.HealthInfoView gets this object.
         */
        @BindsInstance
        Builder view(HealthInfoContract.HealthInfoView view);

        /**
         * Provides the parent services; build() fails when it was not set.
         */
        Builder appComponent(AppComponent appComponent);

        HealthInfoComponent build();
    }
}
