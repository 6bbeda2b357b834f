package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.CardRecordContract;
import com.taltalio.healthxicheng.di.module.CardRecordModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CardRecordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Activity-scoped. The view and the AppComponent must both be set before build, since shared
 * bindings come from the AppComponent.
 */
@ActivityScope
@Component(modules = CardRecordModule.class, dependencies = AppComponent.class)
public interface CardRecordComponent {
    void inject(CardRecordActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance, so the module and injected constructors receive it
         * without a provider method.
         */
        @BindsInstance
        CardRecordComponent.Builder setView(CardRecordContract.View view);
        CardRecordComponent.Builder setAppComponent(AppComponent appComponent);
        CardRecordComponent build();
    }
}
