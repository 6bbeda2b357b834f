/*
 * Binds ActionResultContract.Model to ConfirmationInfoModel, so code injected with the interface
 * receives that model.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.mvp.model.ConfirmationInfoModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 确认信息页面module
 */
@Module
public abstract class ConfirmationInfoModule {

    @Binds
    abstract ActionResultContract.Model bindModel(ConfirmationInfoModel model);
}
