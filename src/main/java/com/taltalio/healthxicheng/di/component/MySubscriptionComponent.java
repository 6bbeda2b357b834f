/*
 * Declares an activity-scoped Dagger component that injects MySubscriptionActivity from
 * MySubscriptionModule and AppComponent. The builder also binds a MyMenuContract.View2 instance.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.di.module.MySubscriptionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.MySubscriptionActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.di.scope.ActivityScope
@Component(modules = MySubscriptionModule.class,dependencies = AppComponent.class)
public interface MySubscriptionComponent {
    /**
     * Call on a built component; ActivityScope bindings are created once per component instance.
     */
    void inject(MySubscriptionActivity realNameActivity);

    @Component.Builder
    interface MySubscriptionBuilder {
        /**
         * appComponent is required because AppComponent is a component dependency. build throws if it is
         * missing.
         */
        MySubscriptionBuilder appComponent(AppComponent appComponent);
        /**
         * The given object becomes the MyMenuContract.View2 that every MySubscriptionModule
         * binding needing a view receives. Dagger rejects null.
         */
        @BindsInstance
        MySubscriptionBuilder view(MyMenuContract.View2 view);
        /**
         * Fails unless both setters ran, and returns a new component on every call.
         */
        MySubscriptionComponent build();
    }
}
