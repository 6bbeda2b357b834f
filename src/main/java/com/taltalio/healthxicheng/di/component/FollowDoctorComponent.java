/*
 * Declares the activity-scoped Dagger component that injects FollowDoctorActivity, drawing on
 * AppComponent as a dependency and on bindings from FollowDoctorModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.di.module.FollowDoctorModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.FollowDoctorActivity;

@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class,modules = FollowDoctorModule.class)
public interface FollowDoctorComponent {

    void inject(FollowDoctorActivity activity);

    @dagger.Component.Builder
    interface Builder{

        FollowDoctorComponent.Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        FollowDoctorComponent.Builder view(DoctorContract.DoctorView view);

        FollowDoctorComponent build();

    }
}
