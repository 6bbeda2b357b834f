/*
 * Activity-scoped Dagger component for FeedbackActivity that depends on AppComponent and takes its
 * bindings from FeedbackModule; callers set view and appComponent, then call build() and inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.di.module.FeedbackModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ================================================
 * 意见反馈
 */
@com.jess.arms.di.scope.ActivityScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = FeedbackModule.class)
public interface FeedbackComponent {
    void inject(FeedbackActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(PictureUploadContract.View2 view);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        FeedbackComponent build();
    }
}
