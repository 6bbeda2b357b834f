package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.StubContractC;
import com.taltalio.healthxicheng.di.module.SetPasswordModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SetPasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 设置新登录密码
 */
@ActivityScope
@Component(modules = SetPasswordModule.class, dependencies = AppComponent.class)
public interface SetPasswordComponent {
    void inject(SetPasswordActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(StubContractC.StubContractCView view);

        Builder appComponent(AppComponent appComponent);

        SetPasswordComponent build();
    }
}
