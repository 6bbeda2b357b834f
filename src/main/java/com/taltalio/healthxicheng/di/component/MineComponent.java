/*
 * Declares a fragment-scoped Dagger component that injects MineFragment from MineModule and
 * AppComponent. Its builder binds a NetHospitalContract.View2.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.di.module.MineModule;
import com.taltalio.healthxicheng.mvp.ui.fragment.MineFragment;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.FragmentScope //确保对象只存在于该界面
@Component(modules = MineModule.class,dependencies = AppComponent.class)
public interface MineComponent {
    //此方法用于将这些组件依赖注入Fragment中
    void inject(MineFragment mineFragment);

    @Component.Builder
    interface MineBuilder {
        /**
         * Required because AppComponent is a component dependency; build throws if this was never
         * called.
         */
        MineBuilder appComponent(AppComponent appComponent);
        /**
         * This object is the graph's only NetHospitalContract.View2, and Dagger rejects null for
         * it.
         */
        @BindsInstance
        MineBuilder view(NetHospitalContract.View2 view);
        /**
         * Each call creates a separate component with its own FragmentScope objects.
         */
        MineComponent build();
    }
}
