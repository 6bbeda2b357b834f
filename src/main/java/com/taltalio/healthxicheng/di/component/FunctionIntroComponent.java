package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.VersionContract;
import com.taltalio.healthxicheng.di.module.FunctionIntroModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FunctionIntroActivity;

/**
 * Injection point for FunctionIntroActivity, listing FunctionIntroModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = FunctionIntroModule.class)
public interface FunctionIntroComponent {
    void inject(FunctionIntroActivity activity);

    @dagger.Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        Builder view(VersionContract.VersionView view);

        FunctionIntroComponent build();
    }
}
