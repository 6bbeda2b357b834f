package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.di.module.FollowDoctorModule;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.FollowDoctorActivity;

@com.jess.arms.b.c.a_2
@f.d_2(dependencies = a_2.class,modules = FollowDoctorModule.class)
public interface FollowDoctorComponent {

    /**
     * Fills the given activity's injected members from FollowDoctorModule and the app component
     * passed to the builder.
     */
    void inject(FollowDoctorActivity activity);

    @f.d_2.a_2
    interface Builder{

        FollowDoctorComponent.Builder appComponent(a_2 appComponent);

        @f.b_2
        FollowDoctorComponent.Builder view(DoctorContract.DoctorView view);

        FollowDoctorComponent build();

    }
}
