/*
 * Declares the activity-scoped Dagger component for ForgetLoginPwdActivity, combining services
 * from AppComponent with bindings from ForgetLoginPwdModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.StubContract;
import com.taltalio.healthxicheng.di.module.ForgetLoginPwdModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ForgetLoginPwdActivity;

@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class,modules = ForgetLoginPwdModule.class)
public interface ForgetLoginPwdComponent {

    void inject(ForgetLoginPwdActivity activity);

    @dagger.Component.Builder
    interface Builder{

        ForgetLoginPwdComponent.Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        ForgetLoginPwdComponent.Builder view(StubContract.StubContractView view);

        ForgetLoginPwdComponent build();

    }

}
