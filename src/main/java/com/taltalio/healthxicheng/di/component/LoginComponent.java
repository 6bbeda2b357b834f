/*
 * Declares the activity-scoped Dagger component for LoginActivity, combining LoginModule with the
 * AppComponent dependency.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.di.module.LoginModule;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {

    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound view type is ConcernSurveyContract.View2, and anything in this graph that asks
         * for that type receives this instance.
         */
        @BindsInstance
        LoginComponent.Builder view(ConcernSurveyContract.View2 view);
        LoginComponent.Builder appComponent(AppComponent appComponent);
        LoginComponent build();
    }
}
