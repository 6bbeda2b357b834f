package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.StubContractB;
import com.taltalio.healthxicheng.di.module.FullscreenImageModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FullscreenImageActivity;

/**
 * Injection point for FullscreenImageActivity, listing FullscreenImageModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = FullscreenImageModule.class)
public interface FullscreenImageComponent {
    void inject(FullscreenImageActivity activity);

    @dagger.Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        Builder view(StubContractB.StubContractBView view);

        FullscreenImageComponent build();
    }
}
