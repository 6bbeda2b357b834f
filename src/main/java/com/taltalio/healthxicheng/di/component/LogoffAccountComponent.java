/*
 * Declares the activity-scoped injector for LogoffAccountActivity, combining LogoffAccountModule
 * with the shared AppComponent. The builder must receive both the AppComponent and an
 * EmptyContractE.View2 instance, which is bound as is into the graph, before build succeeds.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.LogoffAccountModule;
import com.taltalio.healthxicheng.mvp.ui.activity.LogoffAccountActivity;
import com.taltalio.healthxicheng.contract.EmptyContractE;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = LogoffAccountModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface LogoffAccountComponent {
    void inject(LogoffAccountActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(EmptyContractE.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        LogoffAccountComponent build();
    }
}
