/*
 * VersionContract.VersionModel resolves to FunctionIntroModel. Only one binding for that key may
 * exist per component.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.VersionContract;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroModel;

import dagger.Binds;
import dagger.Module;

/**
 * 功能介绍module
 */
@Module
public abstract class FunctionIntroModule {

    @Binds
    abstract VersionContract.VersionModel bindModel(FunctionIntroModel functionIntroModel);

}
