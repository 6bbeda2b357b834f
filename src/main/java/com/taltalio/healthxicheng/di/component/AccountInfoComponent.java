/*
 * Dagger component interface, scoped to an activity, that combines AppComponent's exposed objects
 * with AccountInfoModule's bindings to inject an AccountInfoActivity. The builder binds the given
 * PersonalInfoContract.View2 instance so it can be injected directly.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.di.module.AccountInfoModule;
import com.taltalio.healthxicheng.mvp.ui.activity.AccountInfoActivity;
import com.taltalio.healthxicheng.contract.PersonalInfoContract;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AccountInfoModule.class)
public interface AccountInfoComponent {

  void inject(AccountInfoActivity accountInfoActivity);

  @Component.Builder
  interface AccountInfoComponentBuilder {
    /* 设置UI组件 */
    @BindsInstance
    AccountInfoComponentBuilder view(PersonalInfoContract.View2 view);

    /**
     * Required dependency; Dagger's build rejects a builder where it was never set.
     */
    AccountInfoComponentBuilder appComponent(AppComponent appComponent);

    AccountInfoComponent build();
  }
}
