package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.activity.ForgetLoginPwdContract;
import com.taltalio.healthxicheng.di.module.ForgetLoginPwdModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ForgetLoginPwdActivity;

@com.jess.arms.di.scope.ActivityScope
@f.d_2(dependencies = AppComponent.class,modules = ForgetLoginPwdModule.class)
public interface ForgetLoginPwdComponent {

    /**
     * Fills the given activity's injected members using ForgetLoginPwdModule and the app component
     * supplied through the builder.
     */
    void inject(ForgetLoginPwdActivity activity);

    @f.d_2.a_2
    interface Builder{

        ForgetLoginPwdComponent.Builder appComponent(AppComponent appComponent);

        @f.b_2
        ForgetLoginPwdComponent.Builder view(ForgetLoginPwdContract.View view);

        ForgetLoginPwdComponent build();

    }

}
