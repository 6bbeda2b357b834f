package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.SurveyContract;
import com.taltalio.healthxicheng.di.module.SelectConcernModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SelectConcernActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 选择关注的服务
 */
@ActivityScope
@Component(modules = SelectConcernModule.class, dependencies = AppComponent.class)
public interface SelectConcernComponent {
    void inject(SelectConcernActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SurveyContract.SurveyView view);

        Builder appComponent(AppComponent appComponent);

        SelectConcernComponent build();
    }
}
