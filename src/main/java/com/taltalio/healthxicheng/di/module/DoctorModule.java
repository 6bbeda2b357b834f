/*
 * Requests for DoctorListContract.Model resolve to DoctorModel, which Dagger must be able to
 * construct or obtain elsewhere.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.mvp.model.DoctorModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 医生页面module
 */
@Module
public abstract class DoctorModule {

    @Binds
    abstract DoctorListContract.Model bindModel(DoctorModel doctorModel);
}
