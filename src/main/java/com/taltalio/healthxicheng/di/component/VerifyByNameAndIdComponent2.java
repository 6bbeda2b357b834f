/*
 * Declares the activity-scoped Dagger graph for VerifyByNameAndIdActivity, using AppComponent for
 * shared services and VerifyByNameAndIdModule for further bindings.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.VerifyByNameAndIdModule;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.ui.activity.VerifyByNameAndIdActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = VerifyByNameAndIdModule.class)
public interface VerifyByNameAndIdComponent2 {

    void inject(VerifyByNameAndIdActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RealNameContract.RealNameView realNameView);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        VerifyByNameAndIdComponent2 build();
    }

}
