/*
 * Declares the ActivityScope Dagger component that injects EhcActivity, drawing bindings from
 * EhcModule and from what AppComponent exposes.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.di.module.EhcModule;
import com.taltalio.healthxicheng.mvp.ui.activity.EhcActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = EhcModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface EhcComponent {
    void inject(EhcActivity activity);

    @dagger.Component.Builder
    interface EhcComponentBuilder {

        @BindsInstance
        EhcComponentBuilder view(HealthCardContract.View2 view);

        EhcComponentBuilder appComponent(com.jess.arms.di.component.AppComponent cmp);

        //构建
        EhcComponent build();
    }
}
