/*
 * Declares the activity-scoped injector for ChangePhoneActivity, combining ChangePhoneModule with
 * the shared AppComponent. The builder requires both the AppComponent and an EmptyContractO.View2
 * instance before build. That view instance is bound as is into the graph.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.ChangePhoneModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ChangePhoneActivity;
import com.taltalio.healthxicheng.contract.EmptyContractO;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = ChangePhoneModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface ChangePhoneComponent {
    void inject(ChangePhoneActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(EmptyContractO.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        ChangePhoneComponent build();
    }
}
