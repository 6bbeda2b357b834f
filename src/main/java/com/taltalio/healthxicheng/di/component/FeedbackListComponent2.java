/*
 * Declares the activity-scoped Dagger component for the feedback list screen: it takes app-wide
 * services from AppComponent, adds FeedbackListModule bindings and injects FeedbackListActivity.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FeedbackContract;
import com.taltalio.healthxicheng.di.module.FeedbackListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackListActivity;

@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class,modules = FeedbackListModule.class)
public interface FeedbackListComponent2 {
    void inject(FeedbackListActivity activity);

    @dagger.Component.Builder
    interface Builder{

        FeedbackListComponent2.Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        FeedbackListComponent2.Builder view(FeedbackContract.FeedbackView view);

        FeedbackListComponent2 build();
    }
}
