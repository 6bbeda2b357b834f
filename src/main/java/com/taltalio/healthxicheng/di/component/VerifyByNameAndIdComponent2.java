package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.VerifyByNameAndIdModule;
import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.ui.activity.VerifyByNameAndIdActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.b.c.a_2
@Component(dependencies = com.jess.arms.b.a.a_2.class, modules = VerifyByNameAndIdModule.class)
public interface VerifyByNameAndIdComponent2 {

    void inject(VerifyByNameAndIdActivity activity);

    /**
     * build() throws IllegalStateException unless both view and appComponent were given.
     */
    @Component.Builder
    interface Builder {
        /**
         * The bound RealNameView becomes available to VerifyByNameAndIdModule. Null is rejected.
         */
        @BindsInstance
        Builder view(RealNameContract.RealNameView realNameView);

        Builder appComponent(com.jess.arms.b.a.a_2 appComponent);

        VerifyByNameAndIdComponent2 build();
    }

}
