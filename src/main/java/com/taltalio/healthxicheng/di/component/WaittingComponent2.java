/*
 * Dagger component interface for WaittingActivity at activity scope. It draws shared dependencies
 * from AppComponent and bindings from WaitingModule, and inject populates the activity's injected
 * members.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.di.module.WaitingModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.WaittingActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 描述 等待页面组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = WaitingModule.class)
public interface WaittingComponent2 {
    void inject(WaittingActivity waittingActivity);

    /**
     * 建造者模式构造
     */
    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(WaitingConsultContract.WaitingConsultView view);
        Builder appComponent(AppComponent appComponent);
        WaittingComponent2 build();
    }
}
