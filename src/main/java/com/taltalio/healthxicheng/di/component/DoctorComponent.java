/*
 * Declares an activity-scoped Dagger component that fills DoctorActivity from DoctorModule plus
 * bindings exposed by AppComponent. The builder also binds a DoctorListContract.View2 instance.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.di.module.DoctorModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.DoctorActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 根据该界面的类型定义container
 * <p>
 */
@com.jess.arms.di.scope.ActivityScope
@Component(modules = DoctorModule.class,dependencies = AppComponent.class)
public interface DoctorComponent {
    /**
     * Use after build; ActivityScope bindings live as long as this component instance.
     */
    void inject(DoctorActivity DoctorActivity);

    @Component.Builder
    interface DoctorBuilder {
        /**
         * appComponent provides the AppComponent dependency and must be set, or build throws.
         */
        DoctorBuilder appComponent(AppComponent appComponent);
        /**
         * This exact object is what any DoctorModule binding needing a DoctorListContract.View2
         * receives. Dagger refuses null.
         */
        @BindsInstance
        DoctorBuilder view(DoctorListContract.View2 view);
        /**
         * Each call creates a fresh component with its own scoped objects.
         */
        DoctorComponent build();
    }
}
