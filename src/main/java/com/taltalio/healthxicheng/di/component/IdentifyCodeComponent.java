/*
 * Dagger component interface, scoped to an activity, that injects an IdentifyCodeActivity from
 * AppComponent plus IdentifyCodeModule. The builder binds the supplied EmptyContractA.View2
 * instance for injection.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.di.module.IdentifyCodeModule;
import com.taltalio.healthxicheng.mvp.ui.activity.IdentifyCodeActivity;
import com.taltalio.healthxicheng.contract.EmptyContractA;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IdentifyCodeModule.class)
public interface IdentifyCodeComponent {
    void inject(IdentifyCodeActivity activity);

    @Component.Builder
    interface Builder {
        /* 设置UI组件 */
        @BindsInstance
        Builder view(EmptyContractA.View2 view);

        /**
         * Must be called before build so the component can resolve AppComponent's objects.
         */
        Builder appComponent(AppComponent appComponent);

        IdentifyCodeComponent build();
    }
}
