/*
 * Binds FamilyDoctorContract.Model to MedicalModel. The binding adds no wrapper and simply
 * forwards the concrete model.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.mvp.model.MedicalModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 就医页面module
 */
@Module
public abstract class MedicalModule {

    @Binds
    abstract FamilyDoctorContract.Model bindModel(MedicalModel medicalModel);
}
