/*
 * DoctorContract.DoctorModel2 is served by FollowDoctorModel, which must implement that interface
 * for the binding to compile.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.mvp.model.FollowDoctorModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 关注医生页面module
 */
@Module
public abstract class FollowDoctorModule {

    @Binds
    abstract DoctorContract.DoctorModel2 bindModel(FollowDoctorModel followDoctorModel);
}
