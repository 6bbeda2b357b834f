/*
 * Declares an activity-scoped component that injects SwiftActivity using AppComponent services and
 * SwiftModule bindings.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.StubContractE;
import com.taltalio.healthxicheng.di.module.SwiftModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SwiftActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SwiftModule.class)
public interface SwiftComponent {
    void inject(SwiftActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the StubContractE.StubContractEView instance so the module can use it.
         */
        @BindsInstance
        Builder view(StubContractE.StubContractEView view);

        /**
         * Required dependency; build() fails when it is missing.
         */
        Builder appComponent(AppComponent appComponent);

        SwiftComponent build();
    }
}
