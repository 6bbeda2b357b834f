package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractE;
import com.taltalio.healthxicheng.mvp.model.LogoffAccountModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 账号注销页面module
 */
@Module
public abstract class LogoffAccountModule {

    /**
     * Requests for EmptyContractE.Model receive LogoffAccountModel, which needs its own
     * injectable constructor.
     */
    @Binds
    abstract EmptyContractE.Model bindModel(LogoffAccountModel model);
}
