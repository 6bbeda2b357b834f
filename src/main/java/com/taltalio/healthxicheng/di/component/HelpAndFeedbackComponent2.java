/*
 * Declares the activity-scoped Dagger graph for HelpAndFeedbackActivity, taking shared services
 * from AppComponent and further bindings from HelpAndFeedbackModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.HelpAndFeedbackModule;
import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;
import com.taltalio.healthxicheng.mvp.ui.activity.HelpAndFeedbackActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = HelpAndFeedbackModule.class)
public interface HelpAndFeedbackComponent2 {

    void inject(HelpAndFeedbackActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(FeedbackHistoryContract.FeedbackHistoryView view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        HelpAndFeedbackComponent2 build();
    }
}
