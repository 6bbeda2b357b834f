package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractN0;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethod2Model;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 实名认证页面module
 */
@Module
public abstract class RealNameVerifyMethod2Module {

    /**
     * Binds EmptyContractN0.Model, a key separate from
     * EmptyContractF.Model bound in RealNameVerifyMethodModule.
     */
    @Binds
    abstract EmptyContractN0.Model bindModel(RealNameVerifyMethod2Model model);
}
