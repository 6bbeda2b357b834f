package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.di.module.MessageListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.MessageListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.b.c.a_2
@Component(modules = MessageListModule.class,dependencies = a_2.class)
public interface MessageListComponent {
    void inject(MessageListActivity MessageListActivity);

    @Component.Builder
    interface MessageListBuilder {
        /**
         * appComponent supplies the a_2 dependency and is required. build fails if it was never
         * set.
         */
        MessageListBuilder appComponent(a_2 appComponent);
        @BindsInstance
        MessageListBuilder view(MessageContract.View2 view);
        MessageListComponent build();
    }
}
