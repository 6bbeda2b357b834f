/*
 * Binds FamilyMemberContract.Model to ChangeEhcModel. The parameter type must implement the
 * returned interface, or Dagger rejects the module.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FamilyMemberContract;
import com.taltalio.healthxicheng.mvp.model.ChangeEhcModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 电子健康卡切换页面module
 */
@Module
public abstract class ChangeEhcModule {

    @Binds
    abstract FamilyMemberContract.Model bindModel(ChangeEhcModel model);
}
