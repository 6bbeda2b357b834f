/*
 * Dagger component interface for CommonQuestionActivity at activity scope. Callers set a
 * FaqContract.View2 and the AppComponent on the builder, then call build(). Inject completes the
 * activity's dependencies using CommonQuestionModule plus what AppComponent provides.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.di.module.CommonQuestionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CommonQuestionActivity;

/**
 * Injection point for CommonQuestionActivity, listing CommonQuestionModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = CommonQuestionModule.class
)
public interface CommonQuestionComponent {
    void inject(CommonQuestionActivity activity);

    @dagger.Component.Builder
    interface CommonQuestionComponentBuilder {

        /**
         * The view passed here is bound as-is, which lets CommonQuestionModule take a
         * FaqContract.View2 parameter without a provider of its own.
         */
        @dagger.BindsInstance
        CommonQuestionComponentBuilder view(FaqContract.View2 view);

        CommonQuestionComponentBuilder appComponent(AppComponent appComponent);
        CommonQuestionComponent build();
    }
}
