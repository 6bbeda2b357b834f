/*
 * Declares the activity-scoped injector for MainActivity, combining MainModule with the shared
 * AppComponent. Before build succeeds, the builder must receive the AppComponent and a
 * TextResultContract.View2 instance. That view is bound directly into the graph.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.MainModule;
import com.taltalio.healthxicheng.mvp.ui.activity.MainActivity;
import com.taltalio.healthxicheng.contract.TextResultContract;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = MainModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(TextResultContract.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        MainComponent build();
    }
}
