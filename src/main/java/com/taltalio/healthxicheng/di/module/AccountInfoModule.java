/*
 * Maps PersonalInfoContract.Model to AccountInfoModel, so presenters that depend on the interface
 * receive that class.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.PersonalInfoContract;
import com.taltalio.healthxicheng.mvp.model.AccountInfoModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 账号信息页面module
 */
@Module
public abstract class AccountInfoModule {

    @Binds
    abstract PersonalInfoContract.Model bindModel(AccountInfoModel model);
}
