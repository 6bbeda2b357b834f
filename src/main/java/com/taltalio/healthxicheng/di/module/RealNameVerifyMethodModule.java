package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractF;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethodModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 选择实名认证类型页面module
 */
@Module
public abstract class RealNameVerifyMethodModule {

    /**
     * Consumers asking for EmptyContractF.Model receive RealNameVerifyMethodModel
     * through this binding.
     */
    @Binds
    abstract EmptyContractF.Model bindModel(RealNameVerifyMethodModel model);
}
