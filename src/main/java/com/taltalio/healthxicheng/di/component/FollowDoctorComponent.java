package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.di.module.FollowDoctorModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.FollowDoctorActivity;

@com.jess.arms.di.scope.ActivityScope
@f.d_2(dependencies = AppComponent.class,modules = FollowDoctorModule.class)
public interface FollowDoctorComponent {

    /**
     * Fills the given activity's injected members from FollowDoctorModule and the app component
     * passed to the builder.
     */
    void inject(FollowDoctorActivity activity);

    @f.d_2.a_2
    interface Builder{

        FollowDoctorComponent.Builder appComponent(AppComponent appComponent);

        @f.b_2
        FollowDoctorComponent.Builder view(DoctorContract.DoctorView view);

        FollowDoctorComponent build();

    }
}
