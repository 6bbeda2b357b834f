/*
 * Declares an activity-scoped component that depends on AppComponent and uses
 * FunctionIntroListModule to inject FunctionIntroListActivity.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.di.module.FunctionIntroListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FunctionIntroListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 功能介绍清单列表
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = FunctionIntroListModule.class)
public interface FunctionIntroListComponent {
    void inject(FunctionIntroListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds this view instance directly into the graph, so module code needing a
         * VersionListContract.VersionListView receives it.
         */
        @BindsInstance
        Builder setView(VersionListContract.VersionListView view);

        /**
         * Supplies the AppComponent dependency; Dagger's build() requires it.
         */
        Builder setAppComponent(AppComponent appComponent);

        FunctionIntroListComponent build();
    }
}
