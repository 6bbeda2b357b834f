/*
 * Dagger component interface, scoped to an activity, that takes shared objects from AppComponent
 * and bindings from AboutModule to inject an AboutActivity. Its builder must receive the view and
 * the AppComponent before build.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.di.module.AboutModule;
import com.taltalio.healthxicheng.mvp.ui.activity.AboutActivity;
import com.taltalio.healthxicheng.contract.AppUpdateContract;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AboutModule.class)
public interface AboutComponent {

    void inject(AboutActivity aboutActivity);

    @Component.Builder
    interface AboutComponentBuilder {
        /* 设置UI组件 */
        @BindsInstance
        AboutComponentBuilder view(AppUpdateContract.View2 view);

        /**
         * Supplies the parent component whose exposed objects satisfy this component's
         * dependencies.
         */
        AboutComponentBuilder appComponent(AppComponent appComponent);

        AboutComponent build();
    }
}
