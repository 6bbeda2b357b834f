package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.RealNameVerifyMethod2Contract;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethod2Model;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 实名认证页面module
 */
@Module
public abstract class RealNameVerifyMethod2Module {

    /**
     * Binds RealNameVerifyMethod2Contract.Model, a key separate from
     * RealNameVerifyMethodContract.Model bound in RealNameVerifyMethodModule.
     */
    @Binds
    abstract RealNameVerifyMethod2Contract.Model bindModel(RealNameVerifyMethod2Model model);
}
