package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.di.module.MySubscriptionModule;
import com.taltalio.healthxicheng.mvp.ui.activity.MySubscriptionActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.b.c.a_2
@Component(modules = MySubscriptionModule.class,dependencies = a_2.class)
public interface MySubscriptionComponent {
    void inject(MySubscriptionActivity realNameActivity);

    @Component.Builder
    interface MySubscriptionBuilder {
        /**
         * appComponent is required because a_2 is a component dependency. build throws if it is
         * missing.
         */
        MySubscriptionBuilder appComponent(a_2 appComponent);
        @BindsInstance
        MySubscriptionBuilder view(MyMenuContract.View2 view);
        MySubscriptionComponent build();
    }
}
