/*
 * Declares the Dagger component that injects NoticeActivity, with bindings from NoticeModule and
 * the AppComponent dependency, under the FragmentScope annotation.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.di.module.NoticeModule;
import com.taltalio.healthxicheng.mvp.ui.activity.NoticeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @Description: 消息页面注入器
 */
@com.jess.arms.di.scope.FragmentScope
@Component(modules = NoticeModule.class, dependencies = com.jess.arms.di.component.AppComponent.class)
public interface NoticeComponent {
    void inject(NoticeActivity activity);

    @Component.Builder
    interface NoticeComponentBuilder {

        @BindsInstance
        NoticeComponentBuilder view(NoticeContract.View2 view);

        NoticeComponentBuilder appComponent(com.jess.arms.di.component.AppComponent cmp);

        NoticeComponent build();
    }
}
