/*
 * Declares an activity-scoped Dagger component that injects MessageListActivity from
 * MessageListModule and the AppComponent dependency. Its builder binds a MessageContract.View2.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.di.module.MessageListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.MessageListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.di.scope.ActivityScope
@Component(modules = MessageListModule.class,dependencies = AppComponent.class)
public interface MessageListComponent {
    /**
     * Valid only on a built component; ActivityScope objects are shared among injections through
     * the same component.
     */
    void inject(MessageListActivity MessageListActivity);

    @Component.Builder
    interface MessageListBuilder {
        /**
         * appComponent supplies the AppComponent dependency and is required. build fails if it was never
         * set.
         */
        MessageListBuilder appComponent(AppComponent appComponent);
        /**
         * This exact object is the graph's MessageContract.View2, used by any MessageListModule
         * binding that asks for one. Dagger rejects null.
         */
        @BindsInstance
        MessageListBuilder view(MessageContract.View2 view);
        /**
         * Throws unless both setters were called; each call gives an independent component.
         */
        MessageListComponent build();
    }
}
