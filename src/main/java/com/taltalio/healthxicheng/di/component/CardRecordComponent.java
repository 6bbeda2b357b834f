/*
 * Defines the activity-scoped Dagger component for CardRecordActivity, taking bindings from
 * CardRecordModule and from the AppComponent it depends on.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.EmptyContractD;
import com.taltalio.healthxicheng.di.module.CardRecordModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CardRecordActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CardRecordModule.class, dependencies = AppComponent.class)
public interface CardRecordComponent {
    void inject(CardRecordActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view as an instance makes EmptyContractD.View2 injectable here, and Dagger's
         * build() fails if this setter or appComponent was never called.
         */
        @BindsInstance
        CardRecordComponent.Builder view(EmptyContractD.View2 view);
        CardRecordComponent.Builder appComponent(AppComponent appComponent);
        CardRecordComponent build();
    }
}
