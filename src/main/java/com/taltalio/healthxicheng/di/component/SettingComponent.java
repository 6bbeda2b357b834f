package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.UpdateContract;
import com.taltalio.healthxicheng.di.module.SettingModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SettingActivity;

/**
 * Injection point for SettingActivity, listing SettingModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingActivity activity);

    @dagger.Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        Builder view(UpdateContract.UpdateView view);

        SettingComponent build();
    }
}
