/*
 * Declares the activity-scoped injector for ChangeEhcActivity, built from ChangeEhcModule and the
 * shared AppComponent. Before build can succeed, the builder needs the AppComponent and a
 * FamilyMemberContract.View2 instance. That view is bound directly into the graph.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.ChangeEhcModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ChangeEhcActivity;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(modules = ChangeEhcModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface ChangeEhcComponent {
    void inject(ChangeEhcActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(FamilyMemberContract.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        ChangeEhcComponent build();
    }
}
