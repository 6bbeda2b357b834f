package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.LogoffAccountContract;
import com.taltalio.healthxicheng.mvp.model.LogoffAccountModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 账号注销页面module
 */
@Module
public abstract class LogoffAccountModule {

    /**
     * Requests for LogoffAccountContract.Model receive LogoffAccountModel, which needs its own
     * injectable constructor.
     */
    @Binds
    abstract LogoffAccountContract.Model bindModel(LogoffAccountModel model);
}
