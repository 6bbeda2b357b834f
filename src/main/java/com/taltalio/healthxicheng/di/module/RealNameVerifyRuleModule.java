package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractP;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyRuleModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 实名认证规则说明页面module
 */
@Module
public abstract class RealNameVerifyRuleModule {

    /**
     * EmptyContractP.Model resolves to RealNameVerifyRuleModel; only one binding per
     * component.
     */
    @Binds
    abstract EmptyContractP.Model bindModel(RealNameVerifyRuleModel model);
}
