/*
 * Activity-scoped Dagger component that injects RealNameVerifyRuleActivity, with AppComponent as
 * its dependency and RealNameVerifyRuleModule as its module; the builder takes view and
 * appComponent, then build() and inject() follow.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.EmptyContractP;
import com.taltalio.healthxicheng.di.module.RealNameVerifyRuleModule;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyRuleActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * 实名认证规则说明
 */
@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = RealNameVerifyRuleModule.class)
public interface RealNameVerifyRuleComponent2 {
    void inject(RealNameVerifyRuleActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(EmptyContractP.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        RealNameVerifyRuleComponent2 build();
    }
}
