/*
 * Activity-scoped Dagger component for FeedbackDetailActivity that depends on AppComponent and
 * uses FeedbackDetailModule; set view and appComponent on the builder, then build() and inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.di.module.FeedbackDetailModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = FeedbackDetailModule.class)
public interface FeedbackDetailComponent2 {
    void inject(FeedbackDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(FeedbackDetailContract.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        FeedbackDetailComponent2 build();
    }
}
