package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.di.module.CommonQuestionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CommonQuestionActivity;

/**
 * Injection point for CommonQuestionActivity, listing CommonQuestionModule and the a_2 dependency.
 */
@com.jess.arms.b.c.a_2
@f.d_2(
  dependencies = a_2.class,
  modules = CommonQuestionModule.class
)
public interface CommonQuestionComponent {
    void inject(CommonQuestionActivity activity);

    @f.d_2.a_2
    interface CommonQuestionComponentBuilder {

        /**
         * Each build takes its own FaqContract.View2 through this builder method.
         */
        @f.b_2
        CommonQuestionComponentBuilder view(FaqContract.View2 view);

        CommonQuestionComponentBuilder appComponent(a_2 appComponent);
        CommonQuestionComponent build();
    }
}
