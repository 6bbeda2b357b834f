/*
 * Activity-scoped Dagger component for RealNameVerifyMethodActivity, built on AppComponent and
 * RealNameVerifyMethodModule; view and appComponent go to the builder before build() and inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.EmptyContractF;
import com.taltalio.healthxicheng.di.module.RealNameVerifyMethodModule;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyMethodActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = RealNameVerifyMethodModule.class)
public interface RealNameVerifyMethodComponent {
    void inject(RealNameVerifyMethodActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(EmptyContractF.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        RealNameVerifyMethodComponent build();
    }
}
