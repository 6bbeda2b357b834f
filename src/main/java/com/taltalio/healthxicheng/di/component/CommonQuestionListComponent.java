package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.di.module.CommonQuestionListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CommonQuestionListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.b.c.a_2
@Component(modules = CommonQuestionListModule.class,dependencies = a_2.class)
public interface CommonQuestionListComponent {
    void inject(CommonQuestionListActivity CommonQuestionListActivity);

    @Component.Builder
    interface CommonQuestionListBuilder {
        /**
         * The a_2 dependency is required, so build throws if this was not called.
         */
        CommonQuestionListBuilder appComponent(a_2 appComponent);
        @BindsInstance
        CommonQuestionListBuilder view(FaqListContract.View2 view);
        CommonQuestionListComponent build();
    }
}
