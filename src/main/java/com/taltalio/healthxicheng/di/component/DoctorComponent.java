package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.di.module.DoctorModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.DoctorActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.b.c.a_2
@Component(modules = DoctorModule.class,dependencies = a_2.class)
public interface DoctorComponent {
    void inject(DoctorActivity DoctorActivity);

    @Component.Builder
    interface DoctorBuilder {
        /**
         * appComponent provides the a_2 dependency and must be set, or build throws.
         */
        DoctorBuilder appComponent(a_2 appComponent);
        @BindsInstance
        DoctorBuilder view(DoctorListContract.View2 view);
        DoctorComponent build();
    }
}
