/*
 * Declares the activity-scoped Dagger component that injects LaunchActivity from LaunchModule and
 * the objects AppComponent exposes.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.LaunchContract.LaunchView;
import com.taltalio.healthxicheng.di.module.LaunchModule;
import com.taltalio.healthxicheng.mvp.ui.activity.LaunchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LaunchModule.class, dependencies = AppComponent.class)
public interface LaunchComponent {

    void inject(LaunchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The LaunchView instance becomes a binding in this graph, and Dagger's build() refuses to
         * finish if it or appComponent is missing.
         */
        @BindsInstance
        Builder view(LaunchView view);
        Builder appComponent(AppComponent appComponent);
        LaunchComponent build();
    }

}
