/*
 * Dagger component interface for HomePageFragment at fragment scope. It takes shared objects from
 * AppComponent and bindings from HomePageModule, and inject fills the fragment's injected members.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.di.module.HomePageModule;
import com.taltalio.healthxicheng.mvp.ui.fragment.HomePageFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 描述 首页组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomePageModule.class)
public interface HomePageComponent2 {
    void inject(HomePageFragment homePageFragment);
    /**
     * 建造者模式构造
     */
    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(HomeContract.HomeView view);
        Builder appComponent(AppComponent appComponent);
        HomePageComponent2 build();
    }
}
