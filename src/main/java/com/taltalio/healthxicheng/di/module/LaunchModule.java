package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.LaunchContract;
import com.taltalio.healthxicheng.mvp.model.LaunchModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 启动页module
 */
@Module
public abstract class LaunchModule {

    /**
     * LaunchContract.LaunchContractModel resolves to LaunchModel, which Dagger must be able to construct.
     */
    @Binds
    abstract LaunchContract.LaunchContractModel bindModel(LaunchModel model);
}
