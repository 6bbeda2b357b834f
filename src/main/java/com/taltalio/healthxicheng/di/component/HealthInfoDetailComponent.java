/*
 * Declares the activity-scoped Dagger graph for HealthInfoDetailActivity, drawing shared services
 * from AppComponent and extra bindings from HealthInfoDetailModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.HealthInfoDetailModule;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = HealthInfoDetailModule.class)
public interface HealthInfoDetailComponent {
    void inject(HealthInfoDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(HealthInfoDetailContract.HealthInfoDetailView view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        HealthInfoDetailComponent build();
    }
}
