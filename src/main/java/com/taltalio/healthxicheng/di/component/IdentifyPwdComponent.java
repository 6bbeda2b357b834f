/*
 * Dagger component interface, scoped to an activity, that injects an IdentifyPwdActivity using
 * AppComponent's exposed objects and IdentifyPwdModule's bindings. Callers set the view and the
 * AppComponent on the builder, then call build.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.di.module.IdentifyPwdModule;
import com.taltalio.healthxicheng.mvp.ui.activity.IdentifyPwdActivity;
import com.taltalio.healthxicheng.contract.EmptyContractB;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IdentifyPwdModule.class)
public interface IdentifyPwdComponent {
  void inject(IdentifyPwdActivity activity);

  /**
   * The bound view is injectable as EmptyContractB.View2.
   */
  @Component.Builder
  interface IdentifyPwdComponentBuilder {
    /* 设置UI组件 */
    @BindsInstance
    IdentifyPwdComponentBuilder view(EmptyContractB.View2 view);

    /**
     * Required dependency; build fails if it was never supplied.
     */
    IdentifyPwdComponentBuilder appComponent(AppComponent appComponent);

    IdentifyPwdComponent build();
  }
}
