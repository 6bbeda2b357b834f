package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContractC;
import com.taltalio.healthxicheng.mvp.model.SetPasswordModel;

import dagger.Binds;
import dagger.Module;

/**
 * 设置新登陆密码module
 */
@Module
public abstract class SetPasswordModule {

    /**
     * StubContractC.StubContractCModel is served by SetPasswordModel; only one such binding per
     * component.
     */
    @Binds
    abstract StubContractC.StubContractCModel bindModel(SetPasswordModel setPasswordModel);
}
