package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.di.module.NoticeModule;
import com.taltalio.healthxicheng.mvp.ui.activity.NoticeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * @Description: 消息页面注入器
 */
@com.jess.arms.b.c.b_2
@Component(modules = NoticeModule.class, dependencies = com.jess.arms.b.a.a_2.class)
public interface NoticeComponent {
    /**
     * Fills the activity's injectable members from NoticeModule and the app component.
     */
    void inject(NoticeActivity activity);

    @Component.Builder
    interface NoticeComponentBuilder {

        /**
         * Binds the view into the graph. build() fails if this or setAppComponent was never
         * called.
         */
        @BindsInstance
        NoticeComponentBuilder setView(NoticeContract.View2 view);

        NoticeComponentBuilder setAppComponent(com.jess.arms.b.a.a_2 cmp);

        NoticeComponent build();
    }
}
