/*
 * Declares an activity-scoped Dagger component that injects CommonQuestionListActivity from
 * CommonQuestionListModule and whatever AppComponent exposes. Its builder takes that dependency
 * plus a FaqListContract.View2 instance.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.di.module.CommonQuestionListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CommonQuestionListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.di.scope.ActivityScope
@Component(modules = CommonQuestionListModule.class,dependencies = AppComponent.class)
public interface CommonQuestionListComponent {
    /**
     * Call only on a component returned by build. Objects scoped with ActivityScope are then
     * shared by everything this one component injects.
     */
    void inject(CommonQuestionListActivity CommonQuestionListActivity);

    @Component.Builder
    interface CommonQuestionListBuilder {
        /**
         * The AppComponent dependency is required, so build throws if this was not called.
         */
        CommonQuestionListBuilder appComponent(AppComponent appComponent);
        /**
         * BindsInstance makes this exact view object the graph's FaqListContract.View2, so module
         * bindings that ask for a view receive it. Dagger rejects null here unless the parameter
         * is marked Nullable.
         */
        @BindsInstance
        CommonQuestionListBuilder view(FaqListContract.View2 view);
        /**
         * Each call returns a separate component, so scoped objects are never shared between two
         * builds.
         */
        CommonQuestionListComponent build();
    }
}
