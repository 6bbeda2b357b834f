/*
 * Declares the ActivityScope Dagger component that injects FastLoginActivity, combining
 * FastLoginModule with what AppComponent exposes.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.EmptyContractN;
import com.taltalio.healthxicheng.di.module.FastLoginModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FastLoginActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = FastLoginModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface FastLoginComponent {
    void inject(FastLoginActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(EmptyContractN.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent cmp);

        FastLoginComponent build();
    }
}
