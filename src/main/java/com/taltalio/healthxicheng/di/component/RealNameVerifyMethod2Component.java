/*
 * Activity-scoped Dagger component for RealNameVerifyMethod2Activity, backed by AppComponent and
 * RealNameVerifyMethod2Module; the builder needs view and appComponent before build() and
 * inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.EmptyContractN0;
import com.taltalio.healthxicheng.di.module.RealNameVerifyMethod2Module;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyMethod2Activity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = RealNameVerifyMethod2Module.class)
public interface RealNameVerifyMethod2Component {
    void inject(RealNameVerifyMethod2Activity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(EmptyContractN0.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        RealNameVerifyMethod2Component build();
    }
}
