/*
 * Declares the activity-scoped Dagger component that injects ReceiveEhCardActivity using
 * AppComponent services and ReceiveEhCardModule bindings.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.EmptyContractQ;
import com.taltalio.healthxicheng.di.module.ReceiveEhCardModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ReceiveEhCardActivity;

@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class,modules = ReceiveEhCardModule.class)
public interface ReceiveEhCardComponent2 {
    void inject(ReceiveEhCardActivity activity);

    @dagger.Component.Builder
    interface Builder{

        ReceiveEhCardComponent2.Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        ReceiveEhCardComponent2.Builder view(EmptyContractQ.View2 view);

        ReceiveEhCardComponent2 build();
    }
}
