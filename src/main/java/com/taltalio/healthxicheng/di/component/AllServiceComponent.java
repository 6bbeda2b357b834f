/*
 * Declares an activity-scoped Dagger component that fills the injectable fields of
 * AllServiceActivity, using AllServiceModule together with the objects that AppComponent exposes.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.di.module.AllServiceModule;
import com.taltalio.healthxicheng.mvp.ui.activity.AllServiceActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AllServiceModule.class, dependencies = AppComponent.class)
public interface AllServiceComponent {
    void inject(AllServiceActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as a ready-made instance, so anything in this graph that asks for
         * HealthServiceContract.View2 receives this object.
         */
        @BindsInstance
        AllServiceComponent.Builder view(HealthServiceContract.View2 view);
        AllServiceComponent.Builder appComponent(AppComponent appComponent);
        AllServiceComponent build();
    }
}
